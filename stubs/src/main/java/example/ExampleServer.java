// The example: it plays the server's part for the mod, on the stand-in host in stubs/ (no game
// here). It starts a world, drops a player and a mob, then takes console commands from standard
// input until its end, and stops.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;

import zed.d0c.fallingwithstyle.FallingWithStyle;

public class ExampleServer
{
    public static void main(String[] args) throws IOException
    {
        // The first argument names the world folder; without one, run/world is used, relative to
        // the working directory.
        File worldFolder = new File(args.length > 0 ? args[0] : "run/world");
        // Added before the mod loads, so each landing is told before what the mod does with it.
        MinecraftForge.EVENT_BUS.addListener((LivingFallEvent event) -> System.out.printf("%s lands after %.1f blocks%n",
                event.getEntity(), event.getDistance()));
        // Building the server loads the mod class before the overworld is made. start then reads
        // the world's server configs and posts the server starting and started events. stop, at
        // the end, saves the world data before posting the stopped event.
        MinecraftServer server = new MinecraftServer(worldFolder, FallingWithStyle.class);
        server.start();
        System.out.println("Server started on " + worldFolder);

        // The server holds only one overworld and returns it whatever dimension is asked for.
        ServerWorld world = server.func_71218_a(DimensionType.field_223227_a_);
        // A 12 by 12 dirt floor at y 0, from -3 to 8 on x and z, lies under both drop points, (0,
        // 0) and (5, 0).
        for (int x = -3; x <= 8; x++)
        {
            for (int z = -3; z <= 8; z++)
            {
                world.func_180501_a(new BlockPos(x, 0, z), Blocks.get("dirt").func_176223_P(), 3);
            }
        }
        // Index y goes to height y + 1: stone at 1, oak_planks at 2, glass at 3 and oak_leaves at
        // 4, so a body falling from above meets the leaves first.
        String[] column = {"stone", "oak_planks", "glass", "oak_leaves"};
        for (int y = 0; y < column.length; y++)
        {
            world.func_180501_a(new BlockPos(0, y + 1, 0), Blocks.get(column[y]).func_176223_P(), 3);
        }
        // A flight of stairs rising to the north, so it descends to the south.
        Block stairs = Blocks.get("oak_stairs");
        for (int step = 0; step < 4; step++)
        {
            // Step 0, at z 0, gets cobblestone at y 1 to 3 and a stair at 4. Step 3, at z 3, gets
            // only a stair at y 1. Each column is topped by its stair, so the mob dropped at z 0
            // lands on the highest step.
            for (int y = 1; y <= 4 - step; y++)
            {
                world.func_180501_a(new BlockPos(5, y, step), y == 4 - step
                        ? stairs.func_176223_P().func_206870_a(BlockStateProperties.field_208157_J, Direction.NORTH)
                        : Blocks.get("cobblestone").func_176223_P(), 3);
            }
        }
        // The log is set only after building, so the block placements above are not printed; what
        // the falls and commands do is printed.
        world.log = line -> System.out.println("  " + line);

        PlayerEntity player = new PlayerEntity(world, 0.5D, 30.0D, 0.5D);
        LivingEntity mob = new LivingEntity(world, 5.5D, 14.0D, 0.5D);
        world.func_217376_c(player);
        world.func_217376_c(mob);
        System.out.println("Dropping " + player + " onto oak_leaves, glass, oak_planks and stone, and " + mob + " onto stairs");
        // settle steps every living entity once per tick, up to 1000 ticks, and advances game time
        // by one each tick, stopping early once none moved.
        world.settle();
        System.out.printf("%s rests with health %.2f%n", player, player.getHealth());
        System.out.printf("%s rests with health %.2f%n", mob, mob.getHealth());

        System.out.println("Console: type commands such as 'fallingwithstyle help'; end of input stops the server.");
        // Level 4 passes every permission check that asks for level 4 or less; feedback text goes
        // to standard output.
        CommandSource console = new CommandSource(4, System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The loop ends when readLine returns null, at the end of standard input.
        for (String line = in.readLine(); line != null; line = in.readLine())
        {
            // Blank or all-space lines are skipped, not sent to the dispatcher.
            if (line.trim().isEmpty())
            {
                continue;
            }
            try
            {
                server.getCommandDispatcher().execute(line, console);
            }
            catch (CommandSyntaxException e)
            {
                // A syntax error is printed and the loop reads the next line, so one bad command
                // does not stop the server.
                System.out.println(e.getMessage());
            }
        }
        server.stop();
        System.out.println("Server stopped; saved data in " + new File(worldFolder, "data"));
    }
}
