package com.ri.apinkpianogamethenewgeneration.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The piano board: four columns, one black tile a row at a random column, rows falling at speed
 * rows a second while the song plays. Row 0, at the bottom, is the start tile. Tapping the lowest
 * untapped black tile scores; any other tap, or that tile leaving the bottom, loses; the song's
 * end wins. A frame loop on the main thread moves the rows.
 */
public class TileView extends View implements Runnable {
    private static final int COLUMNS = 4;
    private static final int ROWS = 4;
    private static final int READY = 0, PLAYING = 1, PAUSED = 2, OVER = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /** The black tile's column of each row, made as the rows come into sight. */
    private final List<Integer> columns = new ArrayList<>();
    private MediaPlayer player;
    private GameListener listener;
    private float startSpeed;
    private float speed;
    /** How many rows have fallen out of the bottom, in rows. */
    private float offset;
    /** The lowest untapped row. */
    private int next;
    private int score;
    private int state;
    private int fatalRow;
    private int fatalColumn;
    private long lastFrame;

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * init must run before any other method, since each one uses player and listener.
     * MediaPlayer.create returns null when the song cannot be opened.
     */
    public void init(Uri song, float speed, boolean loop, GameListener listener) {
        this.startSpeed = speed;
        this.listener = listener;
        player = MediaPlayer.create(getContext(), song);
        player.setLooping(loop);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With looping on, completion never fires, so a looping song never wins. Row -1
                // marks no tile.
                if (state == PLAYING) over(-1, 0, 100, false);
            }
        });
        reset();
    }

    public void reset() {
        // The pending frame is stopped before the counters go back, so no frame moves the fresh
        // board.
        removeCallbacks(this);
        if (player.isPlaying()) player.pause();
        player.seekTo(0);
        columns.clear();
        offset = 0;
        next = 0;
        score = 0;
        // -1 means no row is drawn red.
        fatalRow = -1;
        speed = startSpeed;
        state = READY;
        listener.onGameReset();
        invalidate();
    }

    public void pause() {
        if (state != PLAYING) return;
        state = PAUSED;
        player.pause();
        removeCallbacks(this);
    }

    public void resume() {
        if (state != PAUSED) return;
        play();
    }

    public void release() {
        removeCallbacks(this);
        player.release();
    }

    /**
     * Raises the speed by percent of itself, never above max rows a second.
     */
    public void gainSpeedByPercent(float percent, int max) {
        // Speed 4 at 10 percent gives 4.4. Speed 4.8 would give 5.28, and with max 5 it becomes 5.
        speed = Math.min(speed * (1 + percent / 100), max);
    }

    private void play() {
        state = PLAYING;
        player.start();
        // The clock restarts, so time spent paused is not counted as falling.
        lastFrame = SystemClock.uptimeMillis();
        post(this);
    }

    /**
     * One frame: the rows fall by the time since the last one; the lowest untapped tile leaving
     * the bottom ends the game, shown at the bottom row.
     */
    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        // At 4 rows a second, a 16 ms frame adds 0.064 rows.
        offset += speed * (now - lastFrame) / 1000f;
        lastFrame = now;
        // Row next spans offsets next to next + 1, so past that its tile has left the bottom. The
        // offset is pulled back so the missed row shows on the bottom row.
        if (offset >= next + 1) {
            offset = next;
            over(next, column(next), percent(), true);
        } else {
            // This is about 60 frames a second. The real gap is measured, so late frames still
            // move the right distance.
            postDelayed(this, 16);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            int i = event.getActionIndex();
            // Y counts from the top and rows from the bottom. On a 400 px view at offset 2.5, a
            // tap at y = 350 is floor(50 * 4 / 400 + 2.5) = row 3.
            int row = (int) Math.floor((getHeight() - event.getY(i)) * ROWS / getHeight() + offset);
            // The pointer that just went down is judged, so a second finger is checked on its own.
            int col = (int) (event.getX(i) * COLUMNS / getWidth());
            // Only the start tile leaves READY. Other taps while READY, and all taps while PAUSED
            // or OVER, change nothing.
            if (state == READY && row == 0 && col == column(0)) {
                next = 1;
                play();
                listener.onGameStart();
            } else if (state == PLAYING && row == next && col == column(next)) {
                next++;
                score++;
                listener.onGameUpdate(score, percent());
            } else if (state == PLAYING) {
                over(row, col, percent(), true);
            }
            invalidate();
        }
        // The event is always consumed, so the view keeps getting the rest of the gesture.
        return true;
    }

    private void over(int row, int col, int percent, boolean lost) {
        // The state changes first, so the completion listener, which checks PLAYING, cannot end
        // the game a second time.
        state = OVER;
        fatalRow = row;
        fatalColumn = col;
        removeCallbacks(this);
        if (player.isPlaying()) player.pause();
        listener.onGameOver(score, percent, lost);
    }

    private int column(int row) {
        while (columns.size() <= row) columns.add(random.nextInt(COLUMNS));
        return columns.get(row);
    }

    private int percent() {
        // The product is kept in long. max(1, …) keeps the division off zero when the duration is
        // unknown.
        return (int) (player.getCurrentPosition() * 100L / Math.max(1, player.getDuration()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) COLUMNS;
        float h = getHeight() / (float) ROWS;
        canvas.drawColor(Color.WHITE);
        // This draws from the partly shown bottom row up to one row past the top, so a row coming
        // in at the top is drawn.
        for (int row = (int) offset; row <= offset + ROWS; row++) {
            float bottom = getHeight() - (row - offset) * h;
            paint.setColor(row < next ? Color.LTGRAY : Color.BLACK);
            canvas.drawRect(column(row) * w, bottom - h, (column(row) + 1) * w, bottom, paint);
            if (row == fatalRow) {
                paint.setColor(Color.RED);
                // The red tile covers the tapped wrong column, or the missed tile itself.
                canvas.drawRect(fatalColumn * w, bottom - h, (fatalColumn + 1) * w, bottom, paint);
            }
        }
        paint.setColor(Color.GRAY);
        for (int i = 1; i < COLUMNS; i++) canvas.drawLine(i * w, 0, i * w, getHeight(), paint);
        if (state == READY) {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(h / 5);
            canvas.drawText("START", (column(0) + 0.5f) * w, getHeight() - h / 2, paint);
        }
    }

    public interface GameListener {
        void onGameReset();

        void onGameStart();

        void onGameUpdate(int score, int percent);

        void onGameOver(int score, int percent, boolean lost);
    }
}
