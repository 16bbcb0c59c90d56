// Stand-in for the Bukkit API (org.bukkit.potion.PotionEffect): a type, duration (ticks) and amplifier.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        // Duration and amplifier are dropped; Bukkit's PotionEffect keeps both.
        this.type = type;
    }

    public PotionEffectType getType() {
        return type;
    }
}
