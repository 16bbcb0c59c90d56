/*
 * Runs clones against world events with ClearLag, Citizens and CloneMe loaded. Movement, sneaking,
 * clicks, damage, world changes, quits, deaths and Citizens' stuck and kill hooks are each driven,
 * then the NPC, its rider, the navigator and the StoreClones maps are inspected. Most tests get
 * their clone through owner(), which joins the player with every node and runs one command.
 */
package me.tornenia.cloneme;

import static net.citizensnpcs.util.PlayerAnimation.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;

import me.minebuilders.clearlag.Clearlag;
import me.tornenia.cloneme.storage.StoreClones;
import net.citizensnpcs.api.ai.Navigator;
import net.citizensnpcs.api.ai.NavigatorParameters;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.util.PlayerAnimation;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import standin.CitizensHost;
import standin.ClearLagHost;

class WorldTest extends ServerTestBase {

	/**
	 * ClearLag is enabled before the base class loads Citizens and CloneMe, so its sweep is on
	 * hand for clearLagsSweepSparesCloneEntities.
	 */
	@Override
	void loadPlugins() {
		server.getPluginManager().enablePlugin(server.loadPlugin("ClearLag", Clearlag.class));
		super.loadPlugins();
	}

	Player owner(String name, String command) {
		Player p = server.join(name, "cloneme.*");
		run(p, command);
		return p;
	}

	Entity spawn(Player at, EntityType type) {
		return at.getWorld().spawnEntity(at.getLocation(), type);
	}

	@Test
	void everyTenTicksTheCloneStopsNearItsOwnerOrHeadsForHimWhenFar() {
		Player steve = owner("Steve", "/cloneme on");
		NPC npc = npc("Steve");
		NavigatorParameters params = npc.getNavigator().getDefaultParameters();
		server.tick(10);
		assertEquals(0, params.baseSpeed());
		assertEquals(0, params.speedModifier());
		server.move(steve, 30, 64, 0);
		server.tick(9);
		assertNull(npc.getNavigator().getTargetAsLocation());
		server.tick(1);
		assertEquals(steve.getLocation(), npc.getNavigator().getTargetAsLocation());
		assertEquals(1, params.baseSpeed());
		assertEquals(1.5f, params.speedModifier());
	}

	@Test
	void aChaseTargetTakesTheOwnersPlace() {
		Player steve = owner("Steve", "/cloneme on");
		Player alex = server.join("Alex");
		server.chat(steve, "steve follow alex");
		server.move(alex, 40, 64, 0);
		server.tick(10);
		assertEquals(alex.getLocation(), npc("Steve").getNavigator().getTargetAsLocation());
	}

	@Test
	void aStuckCloneIsTeleportedToItsOwnerWhenHeIsFarAndAMountGetsAFreshRider() {
		Player steve = owner("Steve", "/cloneme pet bat");
		NPC npc = npc("bat");
		Entity rider = npc.getEntity().getPassenger();
		server.move(steve, 5, 64, 0);
		CitizensHost.stuck(npc);
		assertEquals(0, npc.getEntity().getLocation().getX());
		server.move(steve, 30, 64, 0);
		CitizensHost.stuck(npc);
		assertEquals(steve.getLocation(), npc.getEntity().getLocation());
		Entity fresh = npc.getEntity().getPassenger();
		assertEquals(EntityType.BAT, fresh.getType());
		assertNotSame(rider, fresh);
		assertTrue(rider.isDead());
	}

	@Test
	void theCloneIsRemovedWhenItsOwnerChangesWorld() {
		Player steve = owner("Steve", "/cloneme on");
		Entity body = npc("Steve").getEntity();
		server.changeWorld(steve, "nether");
		assertNull(npc("Steve"));
		assertTrue(body.isDead());
		assertEquals("[CloneMe] A new clone has been dispatched to your location!", run(steve, "/cloneme on"));
	}

	@Test
	void quittingOrBeingKickedRemovesTheCloneAndNoCloneChasesHimAnyMore() {
		Player steve = owner("Steve", "/cloneme on");
		Player alex = owner("Alex", "/cloneme on");
		server.chat(steve, "steve follow alex");
		server.quit(alex);
		assertNull(npc("Alex"));
		assertNull(StoreClones.targetcm.get(npc("Steve")));
		server.kick(steve);
		assertNull(npc("Steve"));
	}

	@Test
	void aPlayerCloneCopiesSneakingAndNearArmSwingsWhileCloneInteractIsOn() {
		Player steve = owner("Steve", "/cloneme on");
		Entity body = npc("Steve").getEntity();
		server.sneak(steve);
		server.sneak(steve);
		server.leftClick(steve);
		server.move(steve, 30, 64, 0);
		server.leftClick(steve);
		assertEquals(Arrays.asList(SNEAK, STOP_SNEAKING, ARM_SWING), PlayerAnimation.played(body));
		plugin.getConfig().set("Options.CloneInteractEnabled", false);
		plugin.saveConfig();
		server.command(server.console(), "cloneme reload");
		server.move(steve, 0, 64, 0);
		server.sneak(steve);
		server.leftClick(steve);
		assertEquals(3, PlayerAnimation.played(body).size());
	}

	@Test
	void rightClicksOnPetClonesAreCancelledButNotOnPlayerClonesOrOtherMobs() {
		Player steve = owner("Steve", "/cloneme on");
		Player alex = owner("Alex", "/cloneme pet cow");
		assertTrue(server.rightClick(steve, npc("cow").getEntity()));
		assertFalse(server.rightClick(alex, npc("Steve").getEntity()));
		assertFalse(server.rightClick(alex, spawn(alex, EntityType.COW)));
	}

	@Test
	void petRidersTakeNoDamageTargetNothingDontBurnAndBlazesDontShoot() {
		Player steve = owner("Steve", "/cloneme pet bat");
		owner("Alex", "/cloneme pet spiderjockey");
		owner("Bob", "/cloneme pet blaze");
		Entity skeleton = npc("spiderjockey").getEntity().getPassenger();
		assertTrue(server.damage(npc("bat").getEntity().getPassenger(), steve));
		assertTrue(server.damage(skeleton, steve));
		assertTrue(server.combust(skeleton));
		assertTrue(server.target(skeleton, steve));
		assertTrue(server.launch((LivingEntity) npc("blaze").getEntity().getPassenger(), EntityType.SMALL_FIREBALL));
		LivingEntity wild = (LivingEntity) spawn(steve, EntityType.BLAZE);
		assertFalse(server.launch(wild, EntityType.SMALL_FIREBALL));
		assertFalse(server.damage(wild, steve));
	}

	@Test
	void aMountWhoseNavigationIsReplacedGetsItsStoredRiderBack() {
		Player steve = owner("Steve", "/cloneme pet bat");
		NPC npc = npc("bat");
		Entity rider = npc.getEntity().getPassenger();
		rider.leaveVehicle();
		Navigator nav = npc.getNavigator();
		nav.setTarget(new Location(steve.getWorld(), 10, 64, 0));
		nav.setTarget(new Location(steve.getWorld(), 20, 64, 0));
		assertSame(rider, npc.getEntity().getPassenger());
	}

	@Test
	void aCloneThatDiesIsDeleted() {
		Player steve = owner("Steve", "/cloneme pet bat");
		NPC npc = npc("bat");
		Entity rider = npc.getEntity().getPassenger();
		CitizensHost.kill(npc);
		assertEquals("[CloneMe] Your clone disintigrated!", received(steve));
		assertNull(npc("bat"));
		assertTrue(rider.isDead());
		assertFalse(StoreClones.cloneplayers.containsKey(npc.getId()));
		assertFalse(StoreClones.clonelist.containsKey("Steve"));
		assertFalse(StoreClones.bats.containsKey(npc));
	}

	@Test
	void clearLagsSweepSparesCloneEntities() {
		Player steve = owner("Steve", "/cloneme pet cow");
		Entity body = npc("cow").getEntity();
		Entity zombie = spawn(steve, EntityType.ZOMBIE);
		assertEquals(Collections.singletonList(zombie), ClearLagHost.sweep(steve.getWorld()));
		assertFalse(body.isDead());
	}
}
