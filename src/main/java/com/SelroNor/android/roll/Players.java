/*
 * Holds one player's name, their current-round roll (0 until rolled) and a running total of rolls
 * that the average step overwrites.
 */
package com.SelroNor.android.roll;

public class Players {

    private int number;
    private double sumOfRolls;
    private String player_name;

    public Players(int number, String name)
    {
        this.number = number;
        this.player_name = name;
    }

    public double getSumOfRolls() {
        return sumOfRolls;
    }
    /**
     * Adds to the total rather than replacing it: rolls of 30 then 45 give 75.
     */
    public void setSumOfRolls(int sumOfRolls) {
        this.sumOfRolls +=sumOfRolls;
    }
    public void setAvgSumofRolls(double sumOfRolls) {
        this.sumOfRolls = (int) sumOfRolls;
    }

    public int getNumber() {
        return number;
    }
    public void setNumber(int number) {
        this.number = number;
    }

    public String getPlayer_name() {
        return player_name;
    }
}
