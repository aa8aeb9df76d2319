/*
 * Repeating task that, on each run, plays the owner's effect at the current location of every
 * given entity with the stored offsets and then counts down. Because ticksLeft is tested before it
 * is decremented, a start value of 2 plays on three runs (2, 1, 0) and then cancels.
 */
package de.IxdaRo.CoinsAPI.c;

import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;

class EffectTask extends BukkitRunnable {

    final EffectPlayer owner;

    private final Iterable<? extends Entity> entities;

    private final float offsetX;

    private final float offsetY;

    int ticksLeft;

    EffectTask(EffectPlayer owner, int ticksLeft, Iterable<? extends Entity> entities, float offsetX, float offsetY) {
        this.owner = owner;
        this.entities = entities;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.ticksLeft = ticksLeft;
    }

    @Override
    public void run() {
        for (Entity entity : entities) {
            owner.play(entity.getLocation(), offsetX, offsetY);
        }
        if (ticksLeft-- == 0) {
            cancel();
        }
    }
}
