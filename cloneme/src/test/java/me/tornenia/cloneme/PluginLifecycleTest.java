/*
 * Checks what enabling and disabling the plug-in do to the data folder, to the scheduled follow
 * check and to existing clones. The last case starts a second server whose folder has no Citizens,
 * and records the SEVERE log output while it tries to enable.
 */
package me.tornenia.cloneme;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import me.tornenia.cloneme.trait.CloneTrait;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

class PluginLifecycleTest extends ServerTestBase {

	@Test
	void enablingWritesItsFilesAndDisablingRemovesTheClones() {
		assertTrue(plugin.isEnabled());
		assertTrue(new File(dir, "plugins/CloneMe/config.yml").isFile());
		assertTrue(new File(dir, "plugins/CloneMe/data.yml").isFile());
		assertTrue(new File(dir, "plugins/CloneMe/bots/clone/aiml/clone.aiml").isFile());
		Player steve = server.join("Steve", "cloneme.*");
		assertEquals("[CloneMe] A new clone has been dispatched to your location!", run(steve, "/cloneme on"));
		assertNotNull(npc("Steve").getEntity());
		assertTrue(npc("Steve").hasTrait(CloneTrait.class)); // the trait factory knows CloneTrait
		server.getPluginManager().disablePlugin(plugin);
		assertNull(npc("Steve"));
	}

	@Test
	void enablingStartsTheFollowCheck() {
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme on");
		server.move(steve, 30, 64, 0);
		server.tick(10);
		assertEquals(steve.getLocation(), npc("Steve").getNavigator().getTargetAsLocation());
	}

	@Test
	void withoutCitizensEnablingLogsSevereAndDisablesThePlugin() {
		server.stop();
		server = StandInServer.start(new File(dir, "noCitizens"));
		plugin = server.loadPlugin("CloneMe");
		List<LogRecord> severe = new ArrayList<LogRecord>();
		Handler handler = new Handler() {
			public void publish(LogRecord r) {
				if (r.getLevel() == Level.SEVERE) {
					severe.add(r);
				}
			}
			public void flush() {
			}
			public void close() {
			}
		};
		plugin.getLogger().addHandler(handler);
		try {
			server.getPluginManager().enablePlugin(plugin);
		} finally {
			plugin.getLogger().removeHandler(handler);
		}
		assertEquals("Citizens 2 is required to use this plugin.", severe.get(0).getMessage());
		// Exactly one SEVERE record, and the plug-in ends up disabled.
		assertEquals(1, severe.size());
		assertFalse(plugin.isEnabled());
	}
}
