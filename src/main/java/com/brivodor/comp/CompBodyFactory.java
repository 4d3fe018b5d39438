/*
 * Builds the complaint panel, which has two lists. One is the opinion list of question-and-answer
 * items read from FireStore; the other is the vote list read from the local vote table. The panel
 * also has a feedback edit button and a home button. The constructor wires every view and then
 * starts two loads, and each load ends in refresh(). refresh re-reads both sources into the
 * opinions and votes fields, and the click handlers index into those fields. A vote goes from the
 * dialog to submitVote, which updates the local counter, pushes the new tallies through VoteSync,
 * reloads the votes and refreshes.
 */
package com.brivodor.comp;

import android.content.Context;
import android.view.View;

import com.base.cont.ContentRepository;
import com.base.data.FeedbackData;
import com.base.data.ResultData;
import com.base.data.VoteStore;
import com.comm.fire.EventTracker;
import com.comm.fire.FireClient;
import com.comm.fire.FireStore;
import com.comm.fire.VoteSync;
import com.comm.layer.ButtonDialogFactory;
import com.comm.layer.EditDialogFactory;
import com.comm.layer.TransDialogFactory;
import com.lib.view.views.PanelView;
import com.lib.with.util.Notifier;
import com.lib.with.util.StringUtil;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ListAdapter;
import com.lib.with.vtil.ListBinding;
import com.lib.with.vtil.ToastMaker;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

/**
 * The constructor is private, so panels come only from newBody.
 */
public class CompBodyFactory {
    private CompBodyFactory() {
    }

    public static CompBody	newBody(Context context, View targetView) {
        return	new	CompBody(context, targetView);
    }

    /**
     * opinions and votes stay null until the first refresh. The click handlers index them by row
     * position, which only works because refresh binds each adapter to the same list it stores.
     */
    public static	class	CompBody extends PanelView {
        /**
         * This is the FireStore item list as of the last refresh. Row index i in opinionList is
         * element i here.
         */
        private ArrayList<ResultData.ResultItem>	opinions;
        /**
         * This is the local vote table as of the last refresh, in the order findAll returns.
         */
        private ArrayList<VoteStore.VoteRecord>	votes;
        /**
         * Optional. notifySelection checks it for null before calling it.
         */
        private	SelectionListener	listener;

        public	ListAdapter.ListAdapterBuilder opinionList;
        public	ListAdapter.ListAdapterBuilder	voteList;
        public	ViewBinder.BoundView opinionTitle;
        public	ViewBinder.BoundView voteTitle;
        public	ViewBinder.BoundView opinionEditButton;
        public	ViewBinder.BoundView homeButton;

        private	CompBody(Context context, View	targetView) {
            super(context, targetView,
                    R.layout.compbody_list);

            setDisplayType(1);

            opinionList =
                    ListAdapter.create(this.context, rootView,
                            R.id.listView,
                            R.layout.compbody_list_adapt)
                            .setOnItemClick(new ListAdapter.ListAdapterBuilder.ItemClickListener() {
                                @Override
                                public	void	onItemClick(int index)	{
                                    // Builds the dialog body from the clicked item. For example,
                                    // title "Wifi", detail "Slow" and answer "Restart" give "Q:
                                    // Wifi\nSlow\n\nA: Restart".
                                    String	line = "";
                                    line = "Q: " + opinions.get(index).getTitle() + "\n" + opinions.get(index).getDetail();

                                    line = line + "\n\nA: " + opinions.get(index).getAnswer();

                                    TransDialogFactory.TransDialog dialog =
                                            TransDialogFactory.createTransDialog(CompBody.this.context,
                                                    true);
                                    dialog.setTitleAndBody(R.drawable.hint, "Answer", line)
                                            .show();
                                }
                            });

            voteList =
                    ListAdapter.create(this.context, rootView,
                            R.id.listVoteView,
                            R.layout.compbody_vote_adapt)
                            .setOnItemClick(new ListAdapter.ListAdapterBuilder.ItemClickListener() {
                                @Override
                                public	void	onItemClick(final int	index)	{
                                    // An open0close1 value of 1 only shows the vote_end toast. Any
                                    // other value opens the two-button vote dialog.
                                    if	(votes.get(index).getOpen0close1() ==	1)	{
                                        ToastMaker.make(CompBody.this.context,
                                                StringUtil.getString(CompBody.this.context, R.string.vote_end))
                                                .show();
                                    }
                                    else	{
                                        String	line = "";
                                        line = votes.get(index).getDesc();
                                        String leftName = votes.get(index).getVote1Name();
                                        String rightName = votes.get(index).getVote2Name();

                                        ButtonDialogFactory.ButtonDialog dialog =
                                                ButtonDialogFactory.createButtonDialog(CompBody.this.context,
                                                        true);

                                        dialog.setContent("Vote", line,
                                                leftName, rightName)
                                                .setListener(new ButtonDialogFactory.ButtonDialog.ButtonListener() {
                                            @Override
                                            public	void	onButtonClick(int result) {
                                                // Both tallies are read from the refreshed list when
                                                // a button is pressed. Result 1 (left) adds one to
                                                // vote1 and result 2 (right) adds one to vote2; any
                                                // other result returns without submitting. For
                                                // example, vote1 4 and vote2 7 with result 1 call
                                                // submitVote(7, 5, index).
                                                int	rightVoteCount = votes.get(index).getVote2Count();
                                                int	leftVoteCount = votes.get(index).getVote1Count();

                                                if	(result ==	1)	{
                                                    leftVoteCount =	leftVoteCount	+	1;
                                                }
                                                else if	(result == 2)	{
                                                    rightVoteCount =	rightVoteCount	+	1;
                                                }
                                                else	{
                                                    return;
                                                }

                                                // The right count comes first, matching submitVote's
                                                // parameter order.
                                                submitVote(rightVoteCount, leftVoteCount, index);
                                            }
                                        });
                                    }
                                }
                            });

            opinionTitle =
                    ViewBinder.bind(this.context, rootView,
                            R.id.groBarTitle1)
                            .setText("Opinion");
            voteTitle =
                    ViewBinder.bind(this.context, rootView,
                            R.id.groBarTitle2)
                            .setText("Vote");

            // The prompt shown in the edit dialog joins three string resources with newlines.
            opinionEditButton =
                    ViewBinder.bind(this.context, rootView,
                            R.id.groBar1)
                            .asIcon()
                            .setIcon(R.drawable.edit)
                            .setOnClick(new ViewBinder.BoundView.ClickListener() {
                                @Override
                                public	void	onClick()	{
                                    String line = StringUtil.getString(CompBody.this.context, R.string.compl1)
                                            + "\n"
                                            + StringUtil.getString(CompBody.this.context, R.string.compl2)
                                            + "\n"
                                            + StringUtil.getString(CompBody.this.context, R.string.thank_you);

                                    EditDialogFactory.EditDialog dialog =
                                            EditDialogFactory.createEditDialog(CompBody.this.context,
                                                    true);
                                    dialog.setContent("Opinion", line,
                                            null, null)
                                            .setListener(new EditDialogFactory.EditDialog.EditListener() {
                                                @Override
                                                public	void	onResult(int result,
                                                                                 final String opinion) {
                                                    // Nothing is sent unless TextUtil.hasText accepts
                                                    // the typed opinion, and the result code is not
                                                    // checked. The feedback is sent from inside the
                                                    // connect callback, so it goes out only after
                                                    // FireClient answers, whatever success and rtCode
                                                    // report.
                                                    if	(TextUtil.hasText(opinion))	{
                                                        FireClient.with(CompBody.this.context)
                                                                .connect(new FireClient.FireRequestBuilder.FireResultListener() {
                                                                    @Override
                                                                    public	void	onResult(boolean success, int rtCode) {
                                                                        // The opinion is the only content sent; the body
                                                                        // argument is null.
                                                                        submitFeedback(opinion,
                                                                                null);
                                                                    }
                                                                });
                                                    }
                                                }
                                            });
                                }
                            });

            homeButton =
                    ViewBinder.bind(this.context, rootView,
                            R.id.groBarHome)
                            .asHome()
                            .setOnClick(new ViewBinder.BoundView.ClickListener() {
                                @Override
                                public	void	onClick() {
                                    Notifier.with(CompBody.this.context)
                                            .openHome();
                                }
                            });

            // Both loads end in refresh(), whatever they report. refresh re-reads both sources, so
            // whichever load finishes last decides what the lists show. The loaded items passed to
            // onLoaded are ignored in favour of FireStore.getItems().
            FireStore.with(this.context)
                    .load(new FireStore.FireStoreQuery.FireStoreListener() {
                        @Override
                        public	void	onLoaded(int rtCode, ArrayList<ResultData.ResultItem> resultItems) {
                            refresh();
                        }
                    });

            VoteSync.with(this.context)
                    .loadVotes(new VoteSync.VoteSyncBuilder.VoteSyncCallback() {
                        @Override
                        public	void	onComplete(boolean success, int rtCode)	{
                            refresh();
                        }
                    });
        }

        /**
         * Calls the selection listener with a row index and skips the call when no listener is
         * set.
         */
        private	void	notifySelection(int index)	{
            if	(listener !=	null)	{
                listener.onSelect(index);
            }
        }

        /**
         * Sends the opinion through EventTracker and shows the reflect toast on success or the
         * save_fail toast otherwise. The returned feedback items are ignored.
         */
        private	void	submitFeedback(String	opinion, String	body)	{
            EventTracker.with(context)
                    .sendFeedback(opinion, body,
                            new EventTracker.FeedbackBuilder.FeedbackCallback() {
                                @Override
                                public	void	onComplete(boolean success, int rtCode,
                                                             ArrayList<FeedbackData.FeedbackItem> feedbackItems) {
                                    int	rId =	success ?
                                            R.string.reflect : R.string.save_fail;

                                    ToastMaker.make(context,
                                            StringUtil.getString(context, rId))
                                            .show();
                                }
                            });
        }

        /**
         * The wait toast shows before any storage work starts. The local counter is updated first
         * and without waiting for the remote update. The remote update then runs, then a fresh
         * vote load, then refresh, so the list ends up showing the reloaded values.
         */
        private	void	submitVote(final int	rightVoteCount, final int leftVoteCount, final int index) {
            ToastMaker.make(context,
                    StringUtil.getString(context, R.string.wait_sec))
                    .show();

            // This branch is taken when the stored count is 3 or less, and the count goes up by
            // one. Any higher count is reset to 0. Traced: 2 becomes 3, 3 becomes 4, 4 becomes 0,
            // so the counter cycles through 0 to 4.
            if	(votes.get(index).getVoteCount() == 3 ||
                    votes.get(index).getVoteCount() <=	3)	{
                ContentRepository.with(context)
                        .getVoteTable()
                        .updateVoteCount(votes.get(index).getVoteNo(),
                                votes.get(index).getVoteCount() + 1);
            }
            else	{
                ContentRepository.with(context)
                        .getVoteTable()
                        .updateVoteCount(votes.get(index).getVoteNo(),
                                0);
            }

            // The new tallies go out with the right count first. The callback reloads the votes
            // and refreshes without checking success.
            VoteSync.with(context)
                    .updateVote(votes.get(index).getVoteNo(),
                            rightVoteCount, leftVoteCount,
                            new VoteSync.VoteSyncBuilder.VoteSyncCallback() {
                                @Override
                                public	void	onComplete(boolean success, int rtCode) {
                                    VoteSync.with(context)
                                            .loadVotes(new VoteSync.VoteSyncBuilder.VoteSyncCallback() {
                                                @Override
                                                public	void	onComplete(boolean success, int rtCode) {
                                                    refresh();
                                                }
                                            });
                                }
                            });
        }

/**
 * Replaces both list fields before binding, so later clicks index the data now on screen. It must
 * run once before any row can be clicked, because both fields start as null.
 */
public	void	refresh()	{
        opinions = FireStore.with(context)
                .getItems();
        opinionList.setItems(opinions)
        .bindItems(new ListBinding.ListBindingBuilder.ItemBinder() {
@Override
public	void	onBind(View targetView, ArrayList items,
final int	index)	{
        // Each opinion row shows the title and the answer. The detail appears only in the click
        // dialog.
        ViewBinder.bind(context, targetView, R.id.groTitle)
        .setText(opinions.get(index).getTitle());
        ViewBinder.bind(context, targetView, R.id.groDesc)
        .setText(opinions.get(index).getAnswer());
        }
        });

        // Votes come from the local table, not from the VoteSync callback.
        votes = ContentRepository.with(context)
        .getVoteTable()
        .findAll();
        voteList.setItems(votes)
        .bindItems(new ListBinding.ListBindingBuilder.ItemBinder() {
@Override
public	void	onBind(View targetView, ArrayList items,
final int	index)	{
        ViewBinder.BoundView titleView =
        ViewBinder.bind(context, targetView, R.id.groTitle);
        ViewBinder.BoundView leftNameView =
        ViewBinder.bind(context, targetView, R.id.groLeftName);
        ViewBinder.BoundView leftCountView =
        ViewBinder.bind(context,targetView,R.id.groLeftCount);
        ViewBinder.BoundView rightNameView =
        ViewBinder.bind(context, targetView, R.id.groRightName);
        ViewBinder.BoundView rightCountView =
        ViewBinder.bind(context,targetView,R.id.groRightCount);

        titleView.setText(votes.get(index).getSubject());

        leftNameView.setText(votes.get(index).getVote1Name());
        // Each count is turned into text by joining it with an empty string, because setText takes
        // a String.
        String line = "" + votes.get(index).getVote1Count();
        leftCountView.setText(line);

        rightNameView.setText(votes.get(index).getVote2Name());
        line = "" + votes.get(index).getVote2Count();
        rightCountView.setText(line);
        }
        });
        }

/**
 * Returns this so the call can be chained after newBody.
 */
public CompBody	setSelectionListener(SelectionListener listener)	{
        this.listener =	listener;

        return	this;
        }

/**
 * Receives a row index through notifySelection.
 */
public	interface	SelectionListener {
public	void	onSelect(int index);
        }
        }
}
