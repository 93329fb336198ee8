// Stand-in of Minecraft's ServerWorld: plain, with gravity for living entities, for running the
// mod without the game. Particles are only printed.
package net.minecraft.world.server;

import java.io.File;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.particles.ParticleType;
import net.minecraft.world.World;
import net.minecraft.world.storage.DimensionSavedDataManager;

public class ServerWorld extends World
{
    private final DimensionSavedDataManager savedData;

    public ServerWorld(File worldFolder)
    {
        savedData = new DimensionSavedDataManager(new File(worldFolder, "data"));
    }

    // spawnParticle
    public int func_195598_a(ParticleType type, double x, double y, double z, int count, double xOffset, double yOffset,
            double zOffset, double speed)
    {
        log.accept(String.format("particles: %d %s at %.1f %.1f %.1f", count, type, x, y, z));
        return count;
    }

    // getSavedData
    public DimensionSavedDataManager func_217481_x()
    {
        return savedData;
    }

    /**
     * Steps the living entities until every one rests (bounded), as gravity does.
     */
    public void settle()
    {
        for (int tick = 0; tick < 1000; tick++)
        {
            boolean moving = false;
            for (Entity entity : getEntities().toArray(new Entity[0]))
            {
                if (entity instanceof LivingEntity)
                {
                    moving |= ((LivingEntity) entity).fallStep();
                }
            }
            setGameTime(func_82737_E() + 1);
            if (!moving)
            {
                return;
            }
        }
    }

    public void save()
    {
        savedData.save();
    }
}
