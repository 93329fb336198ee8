/*
 * Hosts each test on its own JUnit temporary folder. start builds a server with the mod there,
 * stores its overworld in world and lays the floor; the helpers then place and read blocks, spawn
 * entities and find dropped items by name. server and world stay null until start runs. stop
 * clears server, so a test may stop and start again over the same folder and find what the first
 * run saved.
 */
package zed.d0c.fallingwithstyle;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.server.ServerWorld;

/**
 * Starts the stand-in server with the mod on a fresh world folder over a stone floor at y = 0, as
 * the tests' host.
 */
abstract class ServerFixture
{
    @TempDir
    Path folder;
    MinecraftServer server;
    ServerWorld world;

    void writeConfig(String toml) throws IOException
    {
        // Files.write does not create missing parent folders, so the directory is made first.
        Files.createDirectories(folder.resolve("serverconfig"));
        Files.write(folder.resolve("serverconfig/fallingwithstyle-server.toml"), toml.getBytes(StandardCharsets.UTF_8));
    }

    void start()
    {
        server = new MinecraftServer(folder.toFile(), FallingWithStyle.class);
        server.start();
        world = server.func_71218_a(DimensionType.field_223227_a_);
        // The floor spans x from -3 to 16 and z from -3 to 8, which puts it under every column the
        // tests place, the furthest at x = 15.
        for (int x = -3; x <= 16; x++)
        {
            for (int z = -3; z <= 8; z++)
            {
                set(x, 0, z, state("stone"));
            }
        }
    }

    @AfterEach
    void stop()
    {
        if (server != null)
        {
            server.stop();
            server = null;
        }
    }

    static BlockState state(String name)
    {
        return Blocks.get(name).func_176223_P();
    }

    void set(int x, int y, int z, BlockState state)
    {
        world.func_180501_a(new BlockPos(x, y, z), state, 3);
    }

    BlockState at(int x, int y, int z)
    {
        return world.func_180495_p(new BlockPos(x, y, z));
    }

    // A flight of four oak stairs at x rising to the north: its top step is at z = 0, y = 4.
    void flight(int x)
    {
        // Step 0 sits at y = 4, z = 0 and step 3 at y = 1, z = 3, so the flight descends southward
        // with only air under the upper steps.
        for (int step = 0; step < 4; step++)
        {
            set(x, 4 - step, step, state("oak_stairs").func_206870_a(BlockStateProperties.field_208157_J, Direction.NORTH));
        }
    }

    <T extends LivingEntity> T add(T entity)
    {
        world.func_217376_c(entity);
        return entity;
    }

    List<ItemEntity> items(String name)
    {
        // Compares against the item's registry name, so name is passed without its minecraft:
        // prefix.
        return world.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e)
                .filter(e -> e.getItem().getItem().toString().equals("minecraft:" + name)).collect(Collectors.toList());
    }
}
