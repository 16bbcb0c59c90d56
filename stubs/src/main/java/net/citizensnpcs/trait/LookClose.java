// Stand-in for Citizens' LookClose trait (net.citizensnpcs.trait.LookClose): holds whether the NPC looks at players near it.
package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

public class LookClose extends Trait {

    private boolean enabled;

    public LookClose() {
        super("lookclose");
    }

    public void lookClose(boolean lookClose) {
        // Only stored; no head turning here.
        this.enabled = lookClose;
    }
}
