// Stand-in for Google Play games services (not served). Each leaderboard keeps the best score
// submitted to it, as the real one keeps the player's best.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Leaderboards {
    /** Best submitted score by leaderboard id, for the whole process. */
    public static final Map<String, Long> scores = new ConcurrentHashMap<>();

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        // Always keeps the higher score, unlike a real lower-is-better leaderboard, which keeps
        // the lower one.
        scores.merge(leaderboardId, score, Math::max);
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId, int timeSpan, int collection) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES");
    }
}
