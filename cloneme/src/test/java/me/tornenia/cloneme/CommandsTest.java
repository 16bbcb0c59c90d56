/*
 * Runs each /cloneme subcommand as players with chosen nodes, or as the console, and checks the
 * colour-stripped replies, the Citizens registry, the entities in the world and data.yml on disk.
 * Expected message texts are kept in constants for reuse across tests. Every test starts from the
 * fresh server and emptied stores set up by the base class.
 */
package me.tornenia.cloneme;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import me.tornenia.cloneme.commands.KillClones;
import me.tornenia.cloneme.trait.PetTrait;
import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class CommandsTest extends ServerTestBase {

	/**
	 * Default messages from the shipped config; reloadPicksUpTheEditedConfig shows they come from
	 * there.
	 */
	static final String CREATE = "[CloneMe] A new clone has been dispatched to your location!";
	static final String DESTROY = "[CloneMe] Your clone disintigrated!";
	static final String LACK = "You lack the permission to use this command.";
	static final String NONE = "This player does not have an active clone!";

	@Test
	void helpShowsTheAskedPageOfThePermittedCommands() {
		Player steve = server.join("Steve", "cloneme.*");
		String[] page = run(steve, "/cloneme help 2").split("\n");
		assertEquals(7, page.length);
		assertTrue(page[1].startsWith("/cloneme allow"), page[1]);
		assertEquals("Page 2 of 3", page[6]);
		assertEquals(run(steve, "/cloneme help 1"), run(steve, "/cloneme"));
		assertEquals("There is no help page 4. The last is 3.", run(steve, "/cloneme help 4"));
	}

	@Test
	void helpListsOnlyWhatThePlayerMayUse() {
		String page = run(server.join("Alex", "cloneme.use"), "/cloneme help");
		assertEquals(4, page.split("\n").length, page);
		assertTrue(page.contains("/cloneme menu") && page.endsWith("Page 1 of 1"), page);
	}

	@Test
	void onSpawnsACloneOfThePlayerWhereHeStandsOnlyOnce() {
		Player steve = server.join("Steve", "cloneme.*");
		server.move(steve, 5, 64, 7);
		assertEquals(CREATE, run(steve, "/cloneme on"));
		Entity body = npc("Steve").getEntity();
		assertEquals(EntityType.PLAYER, body.getType());
		assertEquals(steve.getLocation(), body.getLocation());
		assertEquals("You already have an active clone! You can get rid of it with /cloneme off.",
				run(steve, "/cloneme on"));
		assertEquals(1, server.getWorld("world").getEntities().stream().filter(e -> e != steve).count());
	}

	@Test
	void aPlayerWithoutCloneMeUseIsRefused() {
		assertEquals(LACK, run(server.join("Alex", "cloneme.spawn"), "/cloneme on"));
		assertNull(npc("Alex"));
	}

	@Test
	void offRemovesTheCloneWithTheDestroyMessage() {
		Player steve = server.join("Steve", "cloneme.*");
		run(steve, "/cloneme on");
		Entity body = npc("Steve").getEntity();
		assertEquals(DESTROY, run(steve, "/cm off"));
		assertNull(npc("Steve"));
		assertTrue(body.isDead());
		assertEquals("You do not have an active clone!", run(steve, "/cloneme off"));
		assertEquals(CREATE, run(steve, "/cloneme on"));
	}

	/**
	 * Reads data.yml from disk on each call, so it checks what allow and unallow saved, not what
	 * the plug-in holds in memory.
	 */
	private Object status(Player p) {
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/CloneMe/data.yml"))
				.get("AllowedClones." + p.getUniqueId() + ".status");
	}

	@Test
	void friendClonesOnlyPlayersWhoAllowIt() {
		Player steve = server.join("Steve", "cloneme.*");
		Player alex = server.join("Alex", "cloneme.use", "cloneme.allowcloned");
		assertEquals("This player has not enabled cloning.", run(steve, "/cloneme friend Alex"));
		run(alex, "/cloneme allow");
		assertEquals(true, status(alex));
		assertEquals(CREATE, run(steve, "/cloneme friend Alex"));
		assertNotNull(npc("Alex").getEntity());
		run(alex, "/cloneme unallow");
		assertEquals(false, status(alex));
		assertEquals("This player has not enabled cloning.", run(steve, "/cloneme friend Alex"));
	}

	@Test
	void disableAllowByAnAdminOrTheConsole() {
		Player steve = server.join("Steve", "cloneme.*");
		Player alex = server.join("Alex", "cloneme.use", "cloneme.allowcloned");
		run(alex, "/cloneme allow");
		assertEquals(LACK, run(alex, "/cloneme disable-allow Alex"));
		assertEquals(true, status(alex));
		assertEquals("Status unallowed set for player Alex.", run(steve, "/cloneme disable-allow Alex"));
		assertEquals(false, status(alex));
		run(alex, "/cloneme allow");
		server.quit(alex); // an offline player is matched too
		server.command(server.console(), "cloneme disable-allow alex");
		assertEquals(false, status(alex));
	}

	@Test
	void companionNeedsItsOwnPermissionAndAnotherName() {
		Player steve = server.join("Steve", "cloneme.use", "cloneme.companion");
		assertEquals(LACK, run(steve, "/cloneme companion bob_ross"));
		steve.getPermissions().add("cloneme.bob_ross");
		assertEquals(CREATE, run(steve, "/cloneme companion bob_ross"));
		assertNotNull(npc("bob_ross").getEntity());
		assertEquals("It's good to be friends with yourself, but please use someone else's name.",
				run(steve, "/cloneme companion steve"));
	}

	@Test
	void petSpawnsAMobOfThatType() {
		Player steve = server.join("Steve", "cloneme.use", "cloneme.pet", "cloneme.pet.cow");
		assertEquals(CREATE, run(steve, "/cloneme pet cow"));
		NPC cow = npc("cow");
		assertEquals(EntityType.COW, cow.getEntity().getType());
		assertTrue(cow.hasTrait(PetTrait.class));
		assertEquals("This is not a pet option.", run(steve, "/cloneme pet unicorn"));
		assertEquals(LACK, run(steve, "/cloneme pet pig"));
	}

	/** Each special mount needs only its own node; its rider is kept and goes with it. */
	@ParameterizedTest
	@CsvSource({ "bat,SHEEP,BAT", "vex,SHEEP,VEX", "blaze,SHEEP,BLAZE", "sheepstack,SHEEP,SHEEP",
			"spiderjockey,SPIDER,SKELETON", "witherjockey,SPIDER,WITHER_SKELETON", "strayjockey,SPIDER,STRAY",
			"spiderpig,SPIDER,PIG" })
	void specialMountsCarryTheirRider(String type, EntityType body, EntityType rider) {
		// The player holds the pet node for this one type and no other.
		Player steve = server.join("Steve", "cloneme.use", "cloneme.spawn", "cloneme.pet", "cloneme.pet." + type);
		assertEquals(CREATE, run(steve, "/cloneme pet " + type));
		NPC pet = npc(type);
		LivingEntity mount = (LivingEntity) pet.getEntity();
		assertEquals(body, mount.getType());
		assertTrue(pet.hasTrait(PetTrait.class) && mount.isSilent());
		// Invisibility is expected only on a sheep carrying something else: the bat row (SHEEP,
		// BAT) is true, while sheepstack (SHEEP, SHEEP) and every SPIDER row are false.
		boolean invisible = body == EntityType.SHEEP && rider != EntityType.SHEEP;
		assertEquals(invisible, mount.hasPotionEffect(PotionEffectType.INVISIBILITY));
		Entity ridden = mount.getPassenger();
		assertEquals(rider, ridden.getType());
		assertTrue(ridden.isInvulnerable());
		run(steve, "/cloneme off");
		// The rider is its own entity, so the test checks that "off" kills it as well as the
		// mount.
		assertTrue(ridden.isDead(), "rider not removed with its mount");
	}

	@Test
	void anAdminRemovesAnotherPlayersClone() {
		Player steve = server.join("Steve", "cloneme.*");
		Player alex = server.join("Alex", "cloneme.use", "cloneme.spawn");
		run(alex, "/cloneme on");
		assertEquals(LACK, run(alex, "/cloneme remove Alex"));
		assertNotNull(npc("Alex"));
		assertEquals("", run(steve, "/cloneme remove Alex"));
		assertNull(npc("Alex"));
		assertEquals(DESTROY, received(alex));
		assertEquals(NONE, run(steve, "/cloneme remove Alex"));
		assertEquals(NONE, run(steve, "/cloneme remove Nobody"));
	}

	@Test
	void removeAllByAPlayerOrTheConsole() {
		Player steve = server.join("Steve", "cloneme.*");
		Player alex = server.join("Alex", "cloneme.*");
		run(steve, "/cloneme on");
		run(alex, "/cloneme pet bat");
		assertEquals("All clones removed.", run(steve, "/cloneme remove all"));
		assertFalse(CitizensAPI.getNPCRegistry().iterator().hasNext());
		assertEquals(CREATE, run(alex, "/cloneme on"));
		server.command(server.console(), "cloneme remove all");
		assertNull(npc("Alex"));
		run(alex, "/cloneme on");
		new KillClones().onCommand(server.console(), null, "killclones", new String[0]); // the older command
		assertEquals("All clones removed.", received(server.console()));
		assertNull(npc("Alex"));
	}

	@Test
	void reloadPicksUpTheEditedConfig() throws Exception {
		Player steve = server.join("Steve", "cloneme.*");
		File file = new File(dir, "plugins/CloneMe/config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set("Options.CloneCreateMessage", "Made!");
		config.save(file);
		assertEquals("Config reloaded!", run(steve, "/cloneme reload"));
		assertEquals("Made!", run(steve, "/cloneme on"));
		config.set("Options.CloneDestroyMessage", "Gone!");
		config.save(file);
		server.command(server.console(), "cloneme reload");
		assertEquals("Gone!", run(steve, "/cloneme off"));
	}
}
