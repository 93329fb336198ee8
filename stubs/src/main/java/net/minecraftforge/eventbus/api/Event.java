// Stand-in of Forge's Event: plain, for running the mod without the game.
package net.minecraftforge.eventbus.api;

public class Event
{
    private boolean canceled;

    public boolean isCanceled()
    {
        return canceled;
    }

    public void setCanceled(boolean cancel)
    {
        canceled = cancel;
    }
}
