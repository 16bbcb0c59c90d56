/*
 * Opens the clone menu by command and clicks its slots as a player, checking the title of the open
 * inventory, whether each click event was cancelled, and which NPC was spawned. The slot layout
 * depends on the player's nodes, so the same slot can do different things for Steve and for Alex.
 * Inventory titles show which menu screen is open.
 */
package me.tornenia.cloneme;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class MenuTest extends ServerTestBase {

	// Steve (cloneme.*) sees his own head in slot 0, the pig head in 1, page one's head in 2, door 7, exit 8.
	boolean click(Player p, int slot) {
		// True when the plug-in cancelled the click, which every menu click is expected to be.
		return server.click(p, slot, ClickType.LEFT).isCancelled();
	}

	/**
	 * Null means no inventory is open, so a null title shows the menu was closed.
	 */
	static String title(Player p) {
		return p.getOpenInventory() == null ? null : p.getOpenInventory().getName();
	}

	@Test
	void theMenuOpensCompanionsWhereHisOwnHeadSpawnsHisClone() {
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme menu");
		assertEquals("Companions", title(steve));
		assertTrue(click(steve, 0));
		assertNull(title(steve));
		assertEquals("[CloneMe] A new clone has been dispatched to your location!", received(steve));
		assertEquals(EntityType.PLAYER, npc("Steve").getEntity().getType());
	}

	@Test
	void thePigHeadOpensThePetsWhoseHeadSpawnsThatPetAndWhoseArrowGoesBack() {
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme menu");
		click(steve, 1);
		assertEquals("Pets for Steve", title(steve));
		assertTrue(click(steve, 45));
		assertEquals("Companions", title(steve));
		click(steve, 1);
		assertTrue(click(steve, 0));
		assertNull(title(steve));
		assertEquals(EntityType.COW, npc("cow").getEntity().getType());
	}

	@Test
	void companionPageHeadsOpenTheirPagesWhoseHeadsSpawnThePermittedCompanions() {
		plugin.getConfig().set("Companions.PageTwo", Arrays.asList("Notch"));
		plugin.saveConfig();
		server.command(server.console(), "cloneme reload");
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme menu");
		click(steve, 2);
		assertEquals("Companion Page 1", title(steve));
		assertTrue(click(steve, 0));
		assertEquals(EntityType.PLAYER, npc("bob_ross").getEntity().getType());

		// Alex's menu puts the page heads at slots 0 and 1, as the clicks below show. His page 1
		// leaves bob_ross out because he lacks that companion node.
		Player alex = server.join("Alex", "cloneme.use", "cloneme.companion", "cloneme.companion.notch");
		run(alex, "/cloneme menu");
		click(alex, 0);
		assertEquals("Companion Page 1", title(alex));
		assertNull(alex.getOpenInventory().getItem(0), "bob_ross needs cloneme.companion.bob_ross");
		click(alex, 45);
		click(alex, 1);
		assertEquals("Companion Page 2", title(alex));
		assertTrue(click(alex, 0));
		assertEquals(EntityType.PLAYER, npc("Notch").getEntity().getType());
	}

	@Test
	void theDoorDespawnsTheCloneOrSaysThereIsNone() {
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme on");
		run(steve, "/cloneme menu");
		assertTrue(click(steve, 7));
		assertEquals("[CloneMe] Your clone disintigrated!", received(steve));
		assertNull(npc("Steve"));
		run(steve, "/cloneme menu");
		click(steve, 7);
		assertEquals("You do not have an active clone!", received(steve));
	}

	@Test
	void exitClosesAndAShiftClickIsCancelledAndTheMenuRebuilt() {
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme menu");
		Inventory first = steve.getOpenInventory();
		assertTrue(server.click(steve, 5, ClickType.SHIFT_LEFT).isCancelled());
		assertNotSame(first, steve.getOpenInventory());
		assertEquals("Companions", title(steve));
		assertTrue(click(steve, 8));
		assertNull(title(steve));
	}
}
