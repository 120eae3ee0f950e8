/*
 * Score service actions the game can call: show, submit, refresh and bootstrap.
 */
package com.nortetix.jewelsbreaker.scoreloop;

public interface ActionResolver {
	public void showScoreloop();

	public void submitScore(int level, int score);
	
	public void refreshScores();
	
	public void bootstrap();
	

}
