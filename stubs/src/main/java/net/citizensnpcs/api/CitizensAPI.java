// Stand-in for the Citizens API (net.citizensnpcs.api.CitizensAPI): static access to the registry and trait factory.
package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.NPCRegistry;
import net.citizensnpcs.api.trait.TraitFactory;

public final class CitizensAPI {

    private static NPCRegistry registry;
    private static TraitFactory traitFactory;

    private CitizensAPI() {
    }

    public static NPCRegistry getNPCRegistry() {
        // null until set, where Citizens throws IllegalStateException.
        return registry;
    }

    public static TraitFactory getTraitFactory() {
        return traitFactory;
    }

    /** Stand-in only: set by the Citizens plug-in when it is enabled. */
    public static void setImplementation(NPCRegistry npcRegistry, TraitFactory factory) {
        registry = npcRegistry;
        traitFactory = factory;
    }
}
