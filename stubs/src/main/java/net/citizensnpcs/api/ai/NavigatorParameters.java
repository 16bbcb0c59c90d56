// Stand-in for the Citizens API (net.citizensnpcs.api.ai.NavigatorParameters): navigation settings, fluent setters.
package net.citizensnpcs.api.ai;

public class NavigatorParameters {

    private int stationaryTicks = -1;
    private float baseSpeed = 1F;
    private float speedModifier = 1F;

    /**
     * The value is only stored here, while Citizens counts these ticks to detect a stuck NPC.
     */
    public NavigatorParameters stationaryTicks(int ticks) {
        this.stationaryTicks = ticks;
        return this;
    }

    public float baseSpeed() {
        return baseSpeed;
    }

    public NavigatorParameters baseSpeed(float speed) {
        this.baseSpeed = speed;
        return this;
    }

    public float speedModifier() {
        return speedModifier;
    }

    public NavigatorParameters speedModifier(float modifier) {
        this.speedModifier = modifier;
        return this;
    }
}
