/*
 * Builder for a game simulation run. start records a step listener and reports step 0 through it
 * at once.
 */
package com.solvetro.simul;

import android.content.Context;

import com.solvetro.game.GameControllerFactory;
import com.solvetro.game.GameSessionFactory;

public class GameSimulator
{
    private GameSimulator() {
    }

    public static SimulatorBuilder	newBuilder(Context context) {
        return	new	SimulatorBuilder(context);
    }

    public static	class	SimulatorBuilder
    {
        public interface	StepListener	{
            void	onStep(int step);
        }

        private Context	context;
        private GameControllerFactory.GameController controller;
        private GameSessionFactory.GameSession session;
        private StepListener	listener;

        private	SimulatorBuilder(Context context) {
            this.context	=	context;
        }

        /**
         * Skips the call when start was given a null listener.
         */
        private	void	notifyStep(int step) {
            if	(listener	!=	null)	{
                listener.onStep(step);
            }
        }

        public	void	setEnabled(boolean enabled) {

        }

        /**
         * The report is synchronous, so onStep(0) has already run when start returns the builder
         * for chaining.
         */
        public SimulatorBuilder start(boolean piller, StepListener listener) {
            this.listener	=	listener;

            notifyStep(0);

            return	this;
        }
    }
}
