// Stand-in for the Bukkit API (org.bukkit.entity.EntityType): the entity types the plug-in names.
package org.bukkit.entity;

public enum EntityType {
    // living
    ARMOR_STAND(true), BAT(true), BLAZE(true), CAVE_SPIDER(true), CHICKEN(true), COW(true), CREEPER(true),
    ENDERMAN(true), ENDERMITE(true), ENDER_DRAGON(true), EVOKER(true), GHAST(true), GUARDIAN(true),
    HORSE(true), HUSK(true), IRON_GOLEM(true), LLAMA(true), MAGMA_CUBE(true), MUSHROOM_COW(true),
    OCELOT(true), PIG(true), PIG_ZOMBIE(true), PLAYER(true), POLAR_BEAR(true), RABBIT(true), SHEEP(true),
    SHULKER(true), SILVERFISH(true), SKELETON(true), SLIME(true), SNOWMAN(true), SPIDER(true), SQUID(true),
    STRAY(true), VEX(true), VILLAGER(true), VINDICATOR(true), WITCH(true), WITHER(true),
    WITHER_SKELETON(true), WOLF(true), ZOMBIE(true),
    // not living
    AREA_EFFECT_CLOUD(false), BOAT(false), DROPPED_ITEM(false), ENDER_CRYSTAL(false), FALLING_BLOCK(false),
    ITEM_FRAME(false), MINECART(false),
    // projectiles
    ARROW(false), FIREBALL(false), SMALL_FIREBALL(false), SNOWBALL(false);

    private final boolean living;

    EntityType(boolean living) {
        this.living = living;
    }

    public boolean isAlive() {
        return living;
    }
}
