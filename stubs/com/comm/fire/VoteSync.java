package com.comm.fire;

import android.content.Context;

import com.base.cont.ContentRepository;
import com.base.data.VoteStore;

/**
 * Stand-in for the app's sync of the votes with the Firebase back end (the back end can't be had
 * here): the local vote table (DVoteEty) is the only copy. loadVotes reports how many votes it
 * holds; updateVote writes the new totals to that vote's row.
 */
public class VoteSync
{
	private VoteSync()
	{
	}

	public static VoteSyncBuilder with(Context context)
	{
		return new VoteSyncBuilder(context);
	}

	public static class VoteSyncBuilder
	{
		private final Context context;

		private VoteSyncBuilder(Context context)
		{
			this.context = context;
		}

		/**
		 * rtCode is the number of votes in the local table.
		 */
		public void loadVotes(VoteSyncCallback callback)
		{
			callback.onComplete(true, ContentRepository.get(context).getVoteTable().findAll().size());
		}

		/**
		 * Writes the full totals: right to vote2Count, left to vote1Count; the row's other columns
		 * stay as they are.
		 */
		public void updateVote(String voteNo, int rightTotal, int leftTotal, VoteSyncCallback callback)
		{
			VoteStore.VoteDao table = ContentRepository.get(context).getVoteTable();
			VoteStore.VoteRecord vote = table.findByVoteNo(voteNo);
			boolean done = table.updateVote(voteNo, vote.getSubject(), vote.getVote1Name(), leftTotal,
					vote.getVote2Name(), rightTotal, vote.getDesc(), vote.getOpen0close1(), vote.getRegTime());
			callback.onComplete(done, 0);
		} //updateVote()

		public interface VoteSyncCallback
		{
			void onComplete(boolean success, int rtCode);
		}
	}
}
