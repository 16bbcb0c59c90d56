// Stand-in for the ClearLag plug-in (me.minebuilders.clearlag.Clearlag): present as a plug-in; its sweep is standin.ClearLagHost.
package me.minebuilders.clearlag;

import org.bukkit.plugin.java.JavaPlugin;

public class Clearlag extends JavaPlugin {
}
