/*
 * Drives the clones' chat replies through a running server: players join with given nodes, spawn a
 * clone by command, speak, and the tests read what each player has received after some ticks.
 * Replies come in the "[L][Clone]name: text" form, or "[L][Pet]" for pets. The cases cover reply
 * delay and range, configured phrases, stay, come and follow orders, lines passed to the bot, and
 * the config switch.
 */
package me.tornenia.cloneme;

import static org.junit.jupiter.api.Assertions.*;

import me.tornenia.cloneme.storage.StoreClones;
import net.citizensnpcs.api.npc.NPC;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ChatTest extends ServerTestBase {

	/** He says the line; returns what he hears in the 30 ticks after it (his own line left out). */
	String say(Player p, String line) {
		server.chat(p, line);
		received(p);
		server.tick(30);
		return received(p);
	}

	/**
	 * Expected reply text once colours are stripped, for example clone("Steve", "Yes?") gives
	 * "[L][Clone]Steve: Yes?".
	 */
	static String clone(String name, String text) {
		return "[L][Clone]" + name + ": " + text;
	}

	@Test
	void aCloneAnswersItsNameTwentyFiveTicksLaterToThePlayersNearIt() {
		Player steve = server.join("Steve", "cloneme.*");
		Player near = server.join("Alex");
		Player far = server.join("Bob");
		run(steve, "/cloneme on");
		server.move(far, 500, 64, 0);
		// Every inbox is emptied after the line, so the later asserts see only the clone's answer;
		// Bob, 500 blocks away, must get nothing.
		server.chat(steve, "Steve");
		received(steve);
		received(near);
		received(far);
		server.tick(25); // the chat reaches the clone on the main thread a tick after it is said
		assertEquals("", received(steve));
		server.tick(1);
		assertEquals(clone("Steve", "Yes?"), received(steve));
		assertEquals(clone("Steve", "Yes?"), received(near));
		assertEquals("", received(far));
	}

	@Test
	void aCloneRemovedBeforeItAnswersLeavesNoTaskBehind() {
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme on");
		server.chat(steve, "Steve");
		server.tick(1);
		run(steve, "/cloneme off");
		server.tick(100);
		assertEquals(1, server.getScheduler().getPendingTasks().stream().filter(t -> t.getOwner() == plugin).count(),
				"only the follow check");
	}

	@Test
	void aConfiguredPhraseIsAnsweredWithTheSpeakersName() {
		Player steve = server.join("Steve", "cloneme.*");
		Player alex = server.join("Alex");
		run(steve, "/cloneme on");
		assertEquals(clone("Steve", "Hello there, Alex!"), say(alex, "hello steve"));
	}

	@Test
	void bobRossAnswersWithHisOwnLines() {
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme companion bob_ross");
		// Companion clones use their own reply lines rather than the default "Yes?".
		assertEquals(clone("bob_ross", "There's nothing wrong with having a tree as a friend."), say(steve, "bob_ross"));
		assertTrue(say(steve, "hello bob_ross").startsWith(clone("bob_ross", "Hello, I'm Bob Ross")));
	}

	@Test
	void stayHoldsTheCloneAndComeSendsItAfterItsOwnerAgain() {
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme on");
		NPC npc = npc("Steve");
		assertEquals(clone("Steve", "I will wait here until you need me."), say(steve, "steve stay"));
		server.move(steve, 30, 64, 0);
		assertEquals(clone("Steve", "I am waiting here, just as you asked me to."), say(steve, "steve what are you doing"));
		assertEquals(clone("Steve", "Make up your mind, Steve!"), say(steve, "steve stay or come"));
		assertNull(npc.getNavigator().getTargetAsLocation());
		assertEquals(clone("Steve", "On my way!"), say(steve, "steve come"));
		assertEquals(steve.getLocation(), npc.getNavigator().getTargetAsLocation());
		assertEquals(clone("Steve", "Nothing in particular right now."), say(steve, "steve what are you doing"));
	}

	@Test
	void theOwnerMaySendItAfterAnotherPlayerWhoMayOnlySendItBack() {
		Player steve = server.join("Steve", "cloneme.*");
		Player alex = server.join("Alex");
		Player bob = server.join("Bob", "cloneme.use", "cloneme.spawn");
		run(steve, "/cloneme on");
		run(bob, "/cloneme on");
		NPC npc = npc("Steve");
		assertEquals(clone("Steve", "I will follow them until you need me!"), say(steve, "steve follow alex"));
		assertSame(alex, StoreClones.targetcm.get(npc));
		assertEquals("", say(alex, "steve stay"));
		assertEquals(clone("Steve", "I'm going back now. Bye!"), say(alex, "steve go back"));
		assertNull(StoreClones.targetcm.get(npc));
		assertEquals(clone("Bob", "I will follow them until you need me!"), say(bob, "bob follow alex"));
		assertNull(StoreClones.targetcm.get(npc("Bob")), "without cloneme.chase");
	}

	@Test
	void otherLinesGoToTheBotAndTheLineAfterItsNameNeedsNoName() {
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme on");
		assertEquals(clone("Steve", "I like cake too!"), say(steve, "steve i like cake"));
		say(steve, "steve");
		assertEquals(clone("Steve", "I am fine, thank you."), say(steve, "how are you"));
		assertEquals("", say(steve, "how are you"));
	}

	@Test
	void aPetSpeaksInThePetChatFormat() {
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme pet cow");
		assertEquals("[L][Pet]cow: Yes?", say(steve, "cow"));
	}

	@Test
	void withConversationsDisabledNothingIsSaid() {
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme on");
		plugin.getConfig().set("ConversationsEnabled", false);
		plugin.saveConfig();
		server.command(server.console(), "cloneme reload");
		assertEquals("", say(steve, "steve"));
	}
}
