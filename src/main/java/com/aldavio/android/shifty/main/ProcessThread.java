package com.aldavio.android.shifty.main;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * 
 * Drawing thread of the calendar Panel. It draws a frame whenever it is not
 * paused; Panel.onDraw pauses it after each frame and touches unpause it.
 * 
 */
class ProcessThread extends Thread
{
    // Wait between checks while there is nothing to draw
    private static final long IDLE_MS = 20;

    private final SurfaceHolder surfaceHolder;
    private final Panel panel;
    /**
     * Volatile, so a change made by the UI thread is seen by the loop without a lock.
     */
    private volatile boolean running = false;
    private volatile boolean paused  = false;

    public ProcessThread(SurfaceHolder surfaceHolder, Panel panel)
    {
        this.surfaceHolder = surfaceHolder;
        this.panel = panel;
    }

    public SurfaceHolder getSurfaceHolder()
    {
        return surfaceHolder;
    }

    public void setRunning(boolean running)
    {
        this.running = running;
    }

    public void setPaused(boolean paused)
    {
        this.paused = paused;
    }

    public void togglePaused()
    {
        paused = !paused;
    }

    @Override
    public void run()
    {
        // Once running is false, run returns and the thread is done for good.
        while (running)
        {
            // lockCanvas can return null when the surface is not ready; that case waits like a
            // pause.
            Canvas canvas = paused ? null : surfaceHolder.lockCanvas();
            if (canvas == null)
            {
                try
                {
                    sleep(IDLE_MS);
                }
                catch (InterruptedException e)
                {
                    // Check the flags again
                }
                continue;
            }
            try
            {
                // Other code that synchronizes on the holder waits until the whole frame is
                // updated and drawn.
                synchronized (surfaceHolder)
                {
                    panel.updatePhysics();
                    panel.onDraw(canvas);
                }
            }
            finally
            {
                // In finally, so the surface is unlocked even if drawing throws; otherwise every
                // later lockCanvas would fail.
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
