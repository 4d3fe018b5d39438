/*
 * Drives the game board's view. It binds 35 cell views, 35 floating-text views and 31 projectile
 * views, and redraws them from the session's GridCell list. A round is a timed chain started by
 * bindGame: hit effects at once, score floats after 0.2 s, then a BoardRevealTask after 0.3 s that
 * redraws, runs the level-1 attack and counts up bonuses before BoardRevealCheck calls
 * advanceTurn. Every non-empty follow-up result from the session calls bindGame again, so the
 * chain repeats until a result comes back empty. List index i in the view lists stands for session
 * cell i, so the binding order in initCells fixes that mapping.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.data.BoardFactory;
import com.solvetro.data.GridBuilder;
import com.solvetro.data.GridCell;
import com.solvetro.data.ResultCodes;
import com.solvetro.game.GameSessionFactory;
import com.comm.anim.AnimationHelper;
import com.comm.anim.EffectAnimator;
import com.comm.game.ItemManager;
import com.comm.init.FontProvider;
import com.brivodor.sound.SoundPlayer;
import com.lib.view.views.BaseView;
import com.lib.with.ctil.GridIndex;
import com.lib.with.util.Delay;
import com.lib.with.util.EventMask;
import com.lib.with.util.RandomUtil;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class BoardViewFactory {
    private BoardViewFactory() {
    }

    public static BoardView create(Context context, ViewGroup parent) {
        return new BoardView(context, parent);
    }

    /**
     * The view lists are filled once in the constructor. game must be set by bindGame, onUpdate or
     * restore before any method that reads it runs.
     */
    public static class BoardView extends BaseView {

        /**
         * Session shared with BoardRevealTask and BoardRevealCheck, which reach it through this
         * view. Each bindGame, onUpdate, restore or advanceTurn call works on the session stored
         * here.
         */
        GameSessionFactory.GameSession game;
        /**
         * Package-visible so BoardRevealTask can run count-ups on the same views; entry i is board
         * cell i.
         */
        ArrayList<ViewBinder.Holder> cells = new ArrayList<>();
        /**
         * Floating-text views looked up by a tile's own index, used for the "+gain" floats.
         */
        private ArrayList<ViewBinder.Holder> effects = new ArrayList<>();
        /**
         * Projectile views: missile i uses entry i and the nuke uses the last entry.
         */
        private ArrayList<ViewBinder.Holder> boosts = new ArrayList<>();
        /**
         * View whose background and fill show stair progress; playHitEffects and onUpdate animate
         * its fill.
         */
        private ViewBinder.Holder backStair;

        private ScoreListener listener;

        private BoardView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.gameview_touch);
            backStair = ViewBinder.bindBackground(this.context, rootView, R.id.groBackStair);
            // initCells must run before the loops below, which walk the lists it fills.
            initCells();
            for (int i = 0; i < cells.size(); i++) {
                // The cast expects each bound holder to be a ViewBinder.BoundView; any other
                // Holder type would throw ClassCastException here.
                FontProvider.getFontApplier(this.context).applyLuckiestAll((ViewBinder.BoundView) cells.get(i));
                cells.get(i)
                        .setTextGravity(3)
                        .setSubTextGravity(3);
            }
            for (int i = 0; i < effects.size(); i++) {
                FontProvider.getFontApplier(this.context).applyLuckiestAll((ViewBinder.BoundView) effects.get(i));
                effects.get(i)
                        .setTextGravity(3);
            }

        }

        /**
         * Only level-1 states attack. A non-negative end index launches the nuke at that session
         * cell first. hasEnd then goes to every missile, so their landings leave the busy flag for
         * the nuke path to release.
         */
        final void applyAttack(BoardFactory.BoardState state, double time) {
            if (state.getLevel() != 1)
                return;

            boolean hasEnd = false;
            if (state.getEndIndex() >= 0) {
                launchNuke(game.getCells().get(state.getEndIndex()), time);
                hasEnd = true;
            }
            // Visible cells are the targets, and expandItems is asked for sources matching the
            // target count. With no visible cells, no missile fires at all.
            ArrayList<GridCell> targets = game.getVisibleCells();
            if (targets.size() > 0) {
                ArrayList<GridCell> missiles = state.expandItems(targets.size());
                for (int i = 0; i < missiles.size(); i++) {
                    GridCell src = missiles.get(i);
                    // more missiles than targets: extra ones hit a random target
                    GridCell dst = i < targets.size() ? targets.get(i) : targets.get(RandomUtil.get().nextInt(targets.size()));
                    // Missile i takes boost view i, so the missile count must not exceed the 31
                    // bound boost views.
                    launchMissile(src, dst, i, time, hasEnd);
                }
            }
        }

        /**
         * Flies boost view i from the source cell's column and row by the difference to the
         * target, with the launch sound delayed by the same time. Example: source column 1 row 4
         * and target column 3 row 0 give dx = 2, dy = -4. On landing, the target is refilled using
         * the stair bonus and only that cell is redrawn.
         */
        private void launchMissile(final GridCell src, final GridCell dst, int i, double time, final boolean hasEnd) {
            int sx = src.getColumn();
            int sy = src.getRow();
            int dx = dst.getColumn() - src.getColumn();
            int dy = dst.getRow() - src.getRow();
            SoundPlayer.get(context).delay(time).play(8);
            AnimationHelper.get(context).moveBy(boosts.get(i).setImage(R.drawable.missile), time, sx, dx, sy, dy, new AnimationHelper.Animator.OnFinish() {
                @Override
                public void onFinish(int index) {
                    GridBuilder.get(context).refillCell(game.getStairBonus(), game.getCells(), dst);
                    updateCell(dst, dst.getIndex());
                    if (!hasEnd) {
                        // With no nuke in flight each landing releases busy; otherwise the nuke
                        // path decides when busy ends.
                        game.markBusy(false);
                    }
                }
            });
        }

        /**
         * Watch the argument order: attackTime becomes the task's delay (used for the attack), and
         * baseDelay becomes its count-up base.
         */
        private void scheduleReveal(BoardFactory.BoardState state, double wait, double baseDelay, double attackTime) {
            Delay.after(wait).start(new BoardRevealTask(this, state, attackTime, baseDelay));
        }

        /**
         * After wait seconds, floats "+gain" over each state tile whose gain is positive, using
         * the effect view at that tile's index for duration seconds.
         */
        private void showScoreGains(final BoardFactory.BoardState state, double wait, final double duration) {
            Delay.after(wait).start(new Delay.Timer.Callback() {
                @Override
                public void onTime() {
                    // Gains come from the state's tiles, not from the session's cell list.
                    ArrayList<GridCell> cls = state.getTiles();
                    for (int i = 0; i < cls.size(); i++) {
                        if (cls.get(i).getGain() > 0) {
                            // The colour index is gain / 10 in integer division, so gains 10 to 19
                            // share index 1 and a gain of 25 uses index 2.
                            EffectAnimator.get(context)
                                    .floatUp(effects.get(cls.get(i).getIndex())
                                                    .setText("+" + cls.get(i).getGain())
                                                    .setTextColor(ItemManager.getPrefs(context).getNumberColor(cls.get(i).getGain() / 10)),
                                            duration, null);
                        }
                    }
                }
            });
        }

        /**
         * Animates locked tiles according to the state's level. Level 0 shifts a tile by its
         * column and row shifts, and only when one of them is nonzero. Level 1 flickers the tile
         * and records its GridIndex value in series. Level 2 only flickers. Unlocked tiles get no
         * effect.
         */
        private void playHitEffects(BoardFactory.BoardState state, double step, double flicker) {
            ArrayList<GridCell> cls = state.getTiles();
            // Holds up to five values from level-1 locked tiles; 0 marks a free slot.
            int[] series = new int[5];
            for (int i = 0; i < cls.size(); i++) {
                if (cls.get(i).isLocked()) {
                    if (state.getLevel() == 0) {
                        if (cls.get(i).getColumnShift() != 0 || cls.get(i).getRowShift() != 0) {
                            AnimationHelper.get(context).shift(cells.get(cls.get(i).getIndex())
                                    , step
                                    , cls.get(i).getColumnShift()
                                    , cls.get(i).getRowShift()
                                    , null);
                        }
                    } else if (state.getLevel() == 1) {
                        EffectAnimator.get(context).flicker(cells.get(cls.get(i).getIndex()), flicker, null);
                        // A value goes into the first free slot; once all five are used, later
                        // values are dropped until the array is cleared.
                        for (int k = 0; k < series.length; k++) {
                            if (series[k] == 0) {
                                series[k] = GridIndex.of(5).rowOf(cls.get(i).getIndex());
                                break;
                            }
                        }
                    } else if (state.getLevel() == 2) {
                        EffectAnimator.get(context).flicker(cells.get(cls.get(i).getIndex()), flicker, null);
                    }
                }
                // all recorded entries positive and equal
                boolean full = true;
                // Comparing each neighbour pair over five slots needs all five filled. The check
                // sits inside the tile loop, so it can fire mid-loop as soon as the fifth matching
                // value is stored.
                for (int k = 0; k < series.length - 1; k++) {
                    if (series[k] <= 0 || series[k] != series[k + 1]) {
                        full = false;
                    }
                }
                if (full) {
                    SoundPlayer.get(context).delay(0.3).play(7);
                    // A fresh array lets another group of five trigger again within the same call.
                    series = new int[5];
                    game.endRound();
                    // The stair drawable, unit and progress are read after endRound. The fill runs
                    // over step * 5, which is 0.5 s for the 0.1 s step bindGame passes.
                    backStair.setBackground(game.getStairDrawable());
                    AnimationHelper.get(context).fillTo(backStair, step * 5, game.getStairUnit(), game.getStairProgress(), null);
                }
            }
        }

        /**
         * Launches the last boost view as a nuke toward the target's row for time * 1.3, which is
         * 0.65 s for the 0.5 s attack time bindGame sets. On landing, clearBelow runs on the
         * session cells and the board is redrawn. After another time seconds, the session builds a
         * follow-up result: a non-empty one rebinds the board and continues the chain, and an
         * empty one uses item 0, resets with 0 points and releases busy.
         */
        private void launchNuke(final GridCell dst, final double time) {
            dst.getColumn();
            int dy = dst.getRow();
            game.markBusy(true);
            SoundPlayer.get(context).delay(0.3).playEffect(0);
            AnimationHelper.get(context).launch(boosts.get(boosts.size() - 1).setImage(R.drawable.nuclear), time * 1.3, 2, 0, dy, 0, new AnimationHelper.Animator.OnFinish() {
                @Override
                public void onFinish(int index) {
                    game.markBusy(true);
                    GridBuilder.get(context).clearBelow(game.getCells(), dst);
                    refreshCells();
                    Delay.after(time).start(new Delay.Timer.Callback() {
                        @Override
                        public void onTime() {
                            // This path passes true to buildResult, where advanceTurn passes
                            // false.
                            BoardFactory.BoardState newest = game.buildResult(true);
                            if (!newest.isEmpty()) {
                                bindGame(game, newest);
                            } else {
                                game.useItem(0);
                                game.resetAll(0);
                                game.markBusy(false);
                            }
                        }
                    });
                }
            });
        }

        /**
         * Receives score notifications; advanceTurn is the only caller shown here, and it passes
         * 1.
         */
        public interface ScoreListener {
            void onScore(int amount);
        }

        /**
         * With no listener set, the notification is dropped.
         */
        private void notifyListener(int total) {
            if (listener != null)
                listener.onScore(total);
        }

        /**
         * Clears the background of each level-1 cell to empty before a new round of effects
         * starts. It walks the session's cell list, so that list must not be longer than the 35
         * bound views.
         */
        private void clearHints() {
            for (int i = 0; i < game.getCells().size(); i++) {
                if (game.getCells().get(i).hasLevel(1)) {
                    cells.get(i).setBackground(R.drawable.empty);
                }
            }
        }

        /**
         * Reached from BoardRevealCheck when the state has no end index. It resets with the
         * state's points, notifies the listener and releases busy, then asks for the next result.
         * A non-empty result rebinds, which sets busy again; an empty one uses item 0 and leaves
         * the board idle.
         */
        final void advanceTurn(BoardFactory.BoardState state) {
            game.resetAll(state.getPoints());
            notifyListener(1);
            game.markBusy(false);
            BoardFactory.BoardState newest = game.buildResult(false);
            if (!newest.isEmpty())
                bindGame(game, newest);
            else
                game.useItem(0);
        }

        /**
         * Redraws one view from its GridCell in three passes. First the background: the hint frame
         * for level-1 cells, the bomb frame for result slots, otherwise empty. Then the type image
         * with both texts cleared. Last come the slot-specific overrides below.
         */
        final void updateCell(GridCell cell, int index) {
            if (cell.hasLevel(1)) {
                cells.get(index).setBackground(R.drawable.hint_grix);
            } else if (!cell.isResultSlot()) {
                cells.get(index).setBackground(R.drawable.empty);
            } else {
                cells.get(index).setBackground(R.drawable.bomb_grix);
            }
            cells.get(index).setImage(cell.resolveTypeName());
            cells.get(index).setText("")
                    .setSubText("");
            if (cell.isResultSlot()) {
                // A result slot shows a bomb at offset 0, a nuke for a none code, and otherwise a
                // missile with the offset as subtext; offset 3, for example, shows "3".
                if (ResultCodes.getChecker().offsetCode(cell.getSlot()) == 0) {
                    cells.get(index).setImage(R.drawable.bomb);
                } else if (ResultCodes.getChecker().isNoneCode(cell.getSlot())) {
                    cells.get(index).setImage(R.drawable.nuclear);
                } else {
                    cells.get(index).setSubText("" + ResultCodes.getChecker().offsetCode(cell.getSlot()))
                            .setImage(R.drawable.missile);
                }
            } else if (cell.isStatusSlot()) {
                cells.get(index).setImage(R.drawable.block);
            } else {
                // Other cells show their type id as text unless it is 0; slot -1 blanks the image
                // instead.
                if (!cell.hasSlot(-1)) {
                    if (cell.getTypeId() != 0)
                        cells.get(index).setText("" + cell.getTypeId());
                } else {
                    cells.get(index).setImage(R.drawable.empty);
                }
            }

            // Lock value 2 pops the view once and is reset to 0 on the cell itself, so later
            // redraws of that cell do not pop again.
            if (cell.getLocked() == 2) {
                EffectAnimator.get(context).pop(cells.get(index), null);
                cell.setLocked(0);
            }
        }

        /**
         * Returns this for chaining; passing null turns notifications off.
         */
        public BoardView setListener(ScoreListener l) {
            this.listener = l;
            return this;
        }

        /**
         * Hit effects start at once (shift step 0.1 s, flicker 0.2 s). Score floats start at 0.2 s
         * and last 0.1 s. The reveal task starts at 0.3 s with a 0.2 s count-up base and a 0.5 s
         * attack time. Hints are cleared first and busy is set before any timer is scheduled.
         */
        public void bindGame(GameSessionFactory.GameSession session, BoardFactory.BoardState state) {
            game = session;
            clearHints();
            game.markBusy(true);
            playHitEffects(state, 0.1, 0.2);
            showScoreGains(state, 0.2, 0.1);
            scheduleReveal(state, 0.3, 0.2, 0.5);
        }

        /**
         * Redraws every cell in the session's list and returns this for chaining.
         */
        public BoardView refreshCells() {
            for (int i = 0; i < game.getCells().size(); i++) {
                updateCell(game.getCells().get(i), i);
            }
            return this;
        }

        /**
         * In phase 1 it resets, redraws all cells and snaps the stair fill back to 0 in 0.001 s.
         * In phase 5 it only resets.
         */
        public void onUpdate(int phase, int result, GameSessionFactory.GameSession session) {
            // The session is stored first because refreshCells and the stair fill read it.
            game = session;
            if (EventMask.of(phase).has(1)) {
                onReset();
                refreshCells();
                AnimationHelper.get(context).fillTo(backStair, 0.001, game.getStairUnit(), 0.0, null);
            }
            if (EventMask.of(phase).has(5))
                onReset();
        }

        public void onReset() {

        }

        /**
         * A null session leaves the view unchanged. Only the first five cells are redrawn, so the
         * session must hold at least five cells.
         */
        public BoardView restore(GameSessionFactory.GameSession session) {
            if (session == null)
                return this;
            game = session;
            for (int i = 0; i < 5; i++) {
                updateCell(game.getCells().get(i), i);
            }
            return this;
        }

        /**
         * Redraws and fades in only level-1 cells; all other views keep their current look.
         */
        public BoardView refreshHints() {
            for (int i = 0; i < game.getCells().size(); i++) {
                if (game.getCells().get(i).hasLevel(1)) {
                    updateCell(game.getCells().get(i), i);
                    EffectAnimator.get(context).fadeIn(cells.get(i), 0.2, null);
                }
            }
            return this;
        }

        /**
         * With true, every cell gets the background updateCell would choose. With false, unlocked
         * cells whose slot is not -1 get the item frame with a 0.2 s fade-in, and the rest are
         * left untouched.
         */
        public void setRevealed(boolean reveal) {
            for (int i = 0; i < game.getCells().size(); i++) {
                if (reveal) {
                    if (game.getCells().get(i).hasLevel(1)) {
                        cells.get(i).setBackground(R.drawable.hint_grix);
                    } else if (game.getCells().get(i).isResultSlot()) {
                        cells.get(i).setBackground(R.drawable.bomb_grix);
                    } else {
                        cells.get(i).setBackground(R.drawable.empty);
                    }
                } else {
                    if (!game.isLocked(i) && game.getCells().get(i).getSlot() != -1) {
                        cells.get(i).setBackground(R.drawable.item_grix);
                        EffectAnimator.get(context).fadeIn(cells.get(i), 0.2, null);
                    }
                }
            }
        }

        /**
         * Blinks one cell view with 0.0 as the time argument; index must be within the 35 bound
         * cell views.
         */
        public void flashCell(int index) {
            EffectAnimator.get(context).blink(cells.get(index), 0.0, null);
        }

        /**
         * Binding order defines the index mapping: entry i must be the view for session cell i and
         * tile index i. Each call appends to the lists, and the constructor calls it once.
         */
        public void initCells() {
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres00));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres01));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres02));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres03));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres04));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres10));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres11));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres12));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres13));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres14));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres20));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres21));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres22));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres23));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres24));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres30));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres31));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres32));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres33));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres34));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres40));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres41));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres42));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres43));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres44));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres50));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres51));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres52));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres53));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres54));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres60));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres61));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres62));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres63));
            cells.add(ViewBinder.bind(context, rootView, R.id.groGres64));

            // Effect views follow the same id order, so effects.get(i) pairs with cells.get(i).
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect00));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect01));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect02));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect03));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect04));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect10));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect11));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect12));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect13));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect14));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect20));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect21));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect22));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect23));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect24));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect30));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect31));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect32));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect33));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect34));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect40));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect41));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect42));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect43));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect44));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect50));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect51));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect52));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect53));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect54));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect60));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect61));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect62));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect63));
            effects.add(ViewBinder.bind(context, rootView, R.id.groEffect64));
            // 31 boost views: missiles take them from index 0 upward and the nuke always takes
            // index 30.
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost00));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost01));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost02));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost03));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost04));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost05));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost06));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost07));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost08));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost09));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost10));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost11));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost12));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost13));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost14));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost15));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost16));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost17));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost18));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost19));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost20));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost21));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost22));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost23));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost24));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost25));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost26));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost27));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost28));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost29));
            boosts.add(ViewBinder.bind(context, rootView, R.id.groBoost30));
        }
    }

}
