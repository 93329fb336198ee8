// Stand-in of Minecraft's PlayerEntity: plain, for running the mod without the game.
package net.minecraft.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/**
 * Game mode is two public flags read by isSpectator and isCreative, and stats are a map that
 * addStat sums and logs.
 */
public class PlayerEntity extends LivingEntity
{
    // abilities
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    private final Map<ResourceLocation, Integer> stats = new HashMap<>();
    public boolean spectator;
    public boolean creative;

    public PlayerEntity(World world, double x, double y, double z)
    {
        super(world, x, y, z);
    }

    // isSpectator
    public boolean func_175149_v()
    {
        return spectator;
    }

    // isCreative
    public boolean func_184812_l_()
    {
        return creative;
    }

    // addStat
    public void func_195067_a(ResourceLocation stat, int amount)
    {
        stats.merge(stat, amount, Integer::sum);
        field_70170_p.log.accept(this + " stat " + stat + " +" + amount + " = " + stats.get(stat));
    }

    public int getStat(ResourceLocation stat)
    {
        return stats.getOrDefault(stat, 0);
    }
}
