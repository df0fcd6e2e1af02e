// Stand-in for the 2048 game activity (com.game.tpcstld.GameActivity2048, outside code that no
// registry serves; only its launch from the drawer is in this app). A small working game: a 4x4
// board; a swipe or arrow key slides every tile that way and merges two equal tiles into one of
// double value (a tile merges once a move); each merge adds its value to the score; a new 2 (or,
// one time in ten, 4) appears after every move that changed the board; the game is over when no
// move can change the board. "New game" starts again; the best score is kept.
package com.game.tpcstld;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameActivity2048 extends Activity {
    public static final int LEFT = 0, UP = 1, RIGHT = 2, DOWN = 3;
    private static final int SIZE = 4;

    private final int[][] board = new int[SIZE][SIZE];
    private final TextView[][] cells = new TextView[SIZE][SIZE];
    private final Random random = new Random();
    private int score;
    private boolean over;
    private TextView scoreView;
    private TextView statusView;
    private GestureDetector gestures;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("game2048", MODE_PRIVATE);
        float dp = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xfffaf8ef);
        int pad = (int) (16 * dp);
        root.setPadding(pad, pad, pad, pad);

        scoreView = new TextView(this);
        scoreView.setTextSize(20);
        scoreView.setTextColor(0xff776e65);
        root.addView(scoreView);

        statusView = new TextView(this);
        statusView.setTextSize(16);
        statusView.setTextColor(0xff776e65);
        root.addView(statusView);

        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(SIZE);
        grid.setRowCount(SIZE);
        grid.setBackgroundColor(0xffbbada0);
        int cellSize = (int) (72 * dp), margin = (int) (4 * dp);
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                TextView cell = new TextView(this);
                cell.setGravity(Gravity.CENTER);
                cell.setTypeface(Typeface.DEFAULT_BOLD);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(r), GridLayout.spec(c));
                lp.width = cellSize;
                lp.height = cellSize;
                lp.setMargins(margin, margin, margin, margin);
                grid.addView(cell, lp);
                cells[r][c] = cell;
            }
        }
        root.addView(grid);

        Button newGame = new Button(this);
        newGame.setText("New game");
        newGame.setOnClickListener(v -> newGame());
        root.addView(newGame);
        setContentView(root);

        gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (e1 == null) return false;
                float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy)) move(dx > 0 ? RIGHT : LEFT);
                else move(dy > 0 ? DOWN : UP);
                return true;
            }
        });

        int[] saved = savedInstanceState == null ? null : savedInstanceState.getIntArray("board");
        if (saved != null) {
            for (int i = 0; i < SIZE * SIZE; i++) board[i / SIZE][i % SIZE] = saved[i];
            score = savedInstanceState.getInt("score");
            over = !canMove();
            show();
        } else {
            newGame();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int[] flat = new int[SIZE * SIZE];
        for (int i = 0; i < flat.length; i++) flat[i] = board[i / SIZE][i % SIZE];
        outState.putIntArray("board", flat);
        outState.putInt("score", score);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT: move(LEFT); return true;
            case KeyEvent.KEYCODE_DPAD_UP: move(UP); return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT: move(RIGHT); return true;
            case KeyEvent.KEYCODE_DPAD_DOWN: move(DOWN); return true;
            default: return super.onKeyDown(keyCode, event);
        }
    }

    public void newGame() {
        for (int[] row : board) java.util.Arrays.fill(row, 0);
        score = 0;
        over = false;
        addTile();
        addTile();
        show();
    }

    /** Slides the board one way; returns whether anything moved. */
    public boolean move(int direction) {
        if (over) return false;
        boolean moved = false;
        for (int line = 0; line < SIZE; line++) {
            int[] values = new int[SIZE];
            for (int i = 0; i < SIZE; i++) values[i] = get(direction, line, i);
            int[] merged = slide(values);
            for (int i = 0; i < SIZE; i++) {
                if (merged[i] != values[i]) moved = true;
                set(direction, line, i, merged[i]);
            }
        }
        if (moved) {
            addTile();
            over = !canMove();
            show();
        }
        return moved;
    }

    /** Packs the line towards index 0, merging equal neighbours once, and counts the score. */
    private int[] slide(int[] line) {
        int[] out = new int[SIZE];
        int n = 0;
        boolean mergeable = false;
        for (int v : line) {
            if (v == 0) continue;
            if (mergeable && out[n - 1] == v) {
                out[n - 1] = 2 * v;
                score += 2 * v;
                mergeable = false;
            } else {
                out[n++] = v;
                mergeable = true;
            }
        }
        return out;
    }

    /** Index i of a line counted from the side the tiles move to. */
    private int get(int direction, int line, int i) {
        switch (direction) {
            case LEFT: return board[line][i];
            case RIGHT: return board[line][SIZE - 1 - i];
            case UP: return board[i][line];
            default: return board[SIZE - 1 - i][line];
        }
    }

    private void set(int direction, int line, int i, int value) {
        switch (direction) {
            case LEFT: board[line][i] = value; break;
            case RIGHT: board[line][SIZE - 1 - i] = value; break;
            case UP: board[i][line] = value; break;
            default: board[SIZE - 1 - i][line] = value;
        }
    }

    private void addTile() {
        List<int[]> empty = new ArrayList<>();
        for (int r = 0; r < SIZE; r++) for (int c = 0; c < SIZE; c++) if (board[r][c] == 0) empty.add(new int[]{r, c});
        if (empty.isEmpty()) return;
        int[] at = empty.get(random.nextInt(empty.size()));
        board[at[0]][at[1]] = random.nextInt(10) == 0 ? 4 : 2;
    }

    private boolean canMove() {
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                if (board[r][c] == 0) return true;
                if (c + 1 < SIZE && board[r][c] == board[r][c + 1]) return true;
                if (r + 1 < SIZE && board[r][c] == board[r + 1][c]) return true;
            }
        }
        return false;
    }

    private void show() {
        int best = Math.max(score, prefs.getInt("best", 0));
        prefs.edit().putInt("best", best).apply();
        scoreView.setText("Score: " + score + "    Best: " + best);
        boolean won = false;
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                int v = board[r][c];
                won |= v >= 2048;
                TextView cell = cells[r][c];
                cell.setText(v == 0 ? "" : String.valueOf(v));
                cell.setTextSize(v >= 1024 ? 20 : v >= 128 ? 24 : 28);
                cell.setTextColor(v <= 4 ? 0xff776e65 : Color.WHITE);
                cell.setBackgroundColor(colorOf(v));
            }
        }
        statusView.setText(over ? "Game over" : won ? "You reached 2048!" : "");
    }

    private static int colorOf(int value) {
        switch (value) {
            case 0: return 0xffcdc1b4;
            case 2: return 0xffeee4da;
            case 4: return 0xffede0c8;
            case 8: return 0xfff2b179;
            case 16: return 0xfff59563;
            case 32: return 0xfff67c5f;
            case 64: return 0xfff65e3b;
            case 128: return 0xffedcf72;
            case 256: return 0xffedcc61;
            case 512: return 0xffedc850;
            case 1024: return 0xffedc53f;
            case 2048: return 0xffedc22e;
            default: return 0xff3c3a32;
        }
    }

    public int getScore() {
        return score;
    }

    /** The tile values, row by row, 0 for an empty cell. */
    public int[][] getBoard() {
        int[][] copy = new int[SIZE][];
        for (int r = 0; r < SIZE; r++) copy[r] = board[r].clone();
        return copy;
    }

    public boolean isGameOver() {
        return over;
    }
}
