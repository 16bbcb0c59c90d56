// Stand-in for the Citizens API (net.citizensnpcs.api.trait.Trait): a named piece of NPC behaviour, linked to its NPC.
package net.citizensnpcs.api.trait;

import net.citizensnpcs.api.npc.NPC;

public abstract class Trait {

    private final String name;
    private NPC npc;

    protected Trait(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final NPC getNPC() {
        return npc;
    }

    /** Called by the NPC when the trait is attached. */
    public void linkToNPC(NPC npc) {
        // Relinking is allowed here; Citizens throws.
        this.npc = npc;
    }
}
