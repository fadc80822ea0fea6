/*
 * Holds a mission's fields through plain getters and setters, plus three computed checks that
 * compare the target count against PreferenceManager's stored count. Several getters expose fields
 * under other names: getReward returns chips, getBallValue returns ballNo and getTargetCount
 * returns connectNo. Because the stored count is shared, the checks give the same answer for every
 * Mission instance at a given moment.
 */
package com.zaldetec.twobytwo.model;

import com.zaldetec.twobytwo.util.PreferenceManager;

/**
 * One entry of mission.JSON: reach or connect the ball value (ball_no) target (connect_no) times.
 * Progress is not held here. It is the game's count for the current mission,
 * PreferenceManager.getMissionCompleteText(), so hasProgress, getRemainingCount and isCompleted
 * describe the current mission only.
 */
public class Mission {
    private int id;
    private String name;
    private long chips;
    /**
     * Two independent flags; nothing here stops both, or neither, from being set.
     */
    private boolean ballConnect, powerMission;
    /**
     * Flags for the powers a power mission concerns. anyPower is set on its own and is not derived
     * from the per-power flags.
     */
    private boolean anyPower, undoPower, hammerPower, doublePower, shufflePower, bombPower;
    /**
     * ballNo is the board value, and connectNo is the count that the progress checks compare with
     * the stored number.
     */
    private int ballNo, connectNo;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The chips paid when the mission is cleared.
     */
    public long getReward() {
        return chips;
    }

    public void setChips(long chips) {
        this.chips = chips;
    }

    public boolean isBallConnect() {
        return ballConnect;
    }

    public void setBallConnect(boolean ballConnect) {
        this.ballConnect = ballConnect;
    }

    public boolean isPowerMission() {
        return powerMission;
    }

    public void setPowerMission(boolean powerMission) {
        this.powerMission = powerMission;
    }

    public boolean hasAnyPower() {
        return anyPower;
    }

    public void setAnyPower(boolean anyPower) {
        this.anyPower = anyPower;
    }

    public boolean hasUndo() {
        return undoPower;
    }

    public void setUndoPower(boolean undoPower) {
        this.undoPower = undoPower;
    }

    public boolean hasHammer() {
        return hammerPower;
    }

    public void setHammerPower(boolean hammerPower) {
        this.hammerPower = hammerPower;
    }

    public boolean hasDouble() {
        return doublePower;
    }

    public void setDoublePower(boolean doublePower) {
        this.doublePower = doublePower;
    }

    public boolean hasShuffle() {
        return shufflePower;
    }

    public void setShufflePower(boolean shufflePower) {
        this.shufflePower = shufflePower;
    }

    public boolean hasBomb() {
        return bombPower;
    }

    public void setBombPower(boolean bombPower) {
        this.bombPower = bombPower;
    }

    /**
     * The board value to reach or connect, for example 512.
     */
    public int getBallValue() {
        return ballNo;
    }

    public void setBallNo(int ballNo) {
        this.ballNo = ballNo;
    }

    /**
     * How many times the value must be reached, or how many balls connected in one move.
     */
    public int getTargetCount() {
        return connectNo;
    }

    public void setConnectNo(int connectNo) {
        this.connectNo = connectNo;
    }

    /**
     * Reads the shared stored count, so the result does not depend on which mission object is
     * asked.
     */
    public boolean hasProgress() {
        return PreferenceManager.getMissionCompleteText() > 0;
    }

    /**
     * For example, a target of 3 with 1 counted leaves 2. Never below 0.
     */
    public int getRemainingCount() {
        // With a target of 3, stored counts 0, 1, 2, 3 and 5 give 3, 2, 1, 0 and 0.
        return Math.max(0, connectNo - PreferenceManager.getMissionCompleteText());
    }

    /**
     * Only a mission that counts progress can be completed here; a mission won in a single move
     * is marked by the game itself (Playing.missionComplete).
     */
    public boolean isCompleted() {
        // Requiring progress stops a target of 0 from counting as done with nothing counted:
        // target 0 with count 0 gives remaining 0, but hasProgress is false.
        return hasProgress() && getRemainingCount() == 0;
    }
}
