/*
 * Runs the game's fixed-rate logic loop on its own thread and turns touch events into changes to
 * the shared GameResource, whose gameState decides what each tick and each tap does. run() calls
 * tick() once per RUN_STEP_TIME, then posts an empty message to TimerHandler so the display
 * repaints on the thread that owns the handler. During a hand, tickGame() reads the MJGame
 * thinking-order list to drive AI seats, auto-play a local seat that waits too long, settle scores
 * and play event sounds. inputGame() lets the local seat pick a discard or page through claim
 * options in that same list. Screen changes go through res.display.initState(), and the loop ends
 * once res.isQuit is set.
 */
package com.alnemex;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.ralleto.android.hkmj.MJConfig;
import com.ralleto.android.hkmj.MJGame;
import com.ralleto.android.hkmj.MJPlayer;
import com.ralleto.android.hkmj.ThinkingOrder;
import com.ralleto.android.lib.MGIEConfig;
import com.ralleto.android.netroom.GamePlayer;
import com.ralleto.android.netroom.GameRoom;

import java.util.Random;
import java.util.Vector;

/**
 * Game logic thread: ticks the current scene and handles touch input.
 */
public class GameRuntime extends Thread implements GameConfig, DisplayString, MJConfig, MGIEConfig, DisplayConfig {

    /**
     * Shared by every caller of random(); it is seeded with the start time, so each launch draws a
     * different sequence.
     */
    public static Random randomObj = new Random(System.currentTimeMillis());
    /**
     * Holds all state shared between the loop, the input handlers and the display; every method
     * here reads or writes through it.
     */
    GameResource res = null;
    // Flags.
    boolean isFirstStartGame = true;
    int gametimetick = 0;
    /**
     * Carries repaint requests from the loop thread to the thread the handler was created on.
     */
    TimerHandler timerHandler;

    /**
     * TimerHandler uses the implicit no-argument Handler constructor, which binds it to the
     * constructing thread's Looper, so this object must be built on the UI thread for invalidate()
     * to run there.
     */
    public GameRuntime(GameResource res) {
        this.res = res;
        timerHandler = new TimerHandler(this.res.display);
    }

    public void showTC() {
        res.midlet.showTC();
    }

    // /////////////////////////////////////////////////////////////////////////
    // LIFE CYCLE
    // /////////////////////////////////////////////////////////////////////////
    @Override
    public void run() {
        // The main thread.
        while (!res.isQuit) {
            // Start time of this pass, used to subtract the tick's own cost from the sleep.
            long starttime = System.currentTimeMillis();

            // tick() runs before the repaint is posted, so the frame shows this pass's state.
            tick();
            // Repaint on the UI thread.
            timerHandler.sendEmptyMessage(0);

            // Keeps a steady step: with a 100 ms step and a tick that takes 30 ms, the thread
            // sleeps 70 ms. A tick longer than the step gives a sleep of zero or less, which is
            // skipped, so the next pass starts at once.
            long sleeptime = RUN_STEP_TIME - (System.currentTimeMillis() - starttime);
            if (sleeptime > 0) {
                try {
                    // An interrupt only cuts this sleep short; the loop goes on until isQuit is
                    // set.
                    sleep(sleeptime);
                } catch (Exception e) {
                }
            }
        } // while

        // When the game is stopped, destroy it.
        destroy();
    }

    // Time tick.
    public void tick() {
        // Game Suspend Check.
        if (GameMidlet.isPaused) {
            // While paused nothing advances, not even frameCount, so timed screens resume where
            // they stopped.
            return;
        }
        // An exception from any state's tick is printed and swallowed, so one bad frame does not
        // end the loop thread.
        try {
            // frameCount grows only on unpaused ticks; the logo state reads it to decide when to
            // move on.
            res.frameCount++;
            switch (res.gameState) {
                case STATE_GAME:
                    tickGame();

                    // The player-name banner stays up for showPlayNameCount ticks after it is
                    // switched on.
                    if (res.showPlayName) {
                        res.showPlayNameCount--;
                        if (res.showPlayNameCount <= 0) {
                            res.showPlayName = false;
                        }
                    }
                    break;
                case STATE_FLOW_LOGO:
                    // After a few frames, move on to the sound prompt.
                    if (res.frameCount > 10) {
                        // Leaves the logo once frameCount is above 10.
                        res.display.initState(STATE_FLOW_CLOSE_SOUND);
                    }

                    break;
                case STATE_FLOW_EXIT_THANKS:
                    // The countdown drops before tickGameExitThanks() checks it, so a countdown of
                    // n gives n ticks of the thanks screen: with n = 1 the first tick takes it to
                    // 0 and closes the app.
                    if (res.frameCountDown > 0) {
                        res.frameCountDown--;
                    }

                    tickGameExitThanks();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    } // tick()

    /**
     * Once the draw is made non-negative, the remainder gives a value from minvalue up to maxvalue
     * - 1: random(1, 4) gives 1, 2 or 3. maxvalue equal to minvalue makes the modulo divide by
     * zero.
     */
    public static int random(int minvalue, int maxvalue) {
        int a = randomObj.nextInt();
        if (a < 0) {
            a = -a;
        }
        return a % (maxvalue - minvalue) + minvalue;
    }

    /**
     * Updates the AI seats' speech bubbles at most once per TALK_UPDATE_TIME ms. All bubbles are
     * cleared; then, two times in three, one of seats 1 to 3 is picked and, if its character is
     * not the one that spoke last, given a random line.
     */
    private void tickPlayerTalking() {
        if (System.currentTimeMillis() - res.currentPlayerStartTime <= GameResource.TALK_UPDATE_TIME) {
            return;
        }

        // Clearing first means a period in which no one is picked leaves every bubble empty.
        for (int i = 0; i < res.playerDialogString.length; i++) {
            res.playerDialogString[i] = null;
        }

        // random(0, 3) yields 0, 1 or 2, so only a 0 skips talking.
        int random = random(0, 3);
        if (random > 0) {
            // Seat 0 is never chosen; currentPlayer becomes the character index seated there, not
            // the seat number.
            int tmpCurrentPlayer = random(1, 4);
            res.currentPlayer = res.players[tmpCurrentPlayer];
            // Characters are compared, so the same character never speaks twice in a row; a repeat
            // pick leaves all bubbles empty for this period.
            if (res.lastTalkPlayer != res.currentPlayer) {
                res.lastTalkPlayer = res.currentPlayer;
                // The index starts at 1, so entry 0 of each character's dialog list is never
                // shown, and the list needs at least two entries.
                int dialogIndex = random(1, res.GameDialogString[res.currentPlayer].length);
                res.playerDialogString[tmpCurrentPlayer] = res.GameDialogString[res.currentPlayer][dialogIndex];
            }
        }
        // Reset even when no one speaks, so the next change waits a full period.
        res.currentPlayerStartTime = System.currentTimeMillis();

    }

    /**
     * Advances one tick of a hand. While there is no result, it sets isGotToken from the current
     * thinking order, lets AI seats choose their replies, counts how long the local seat waits,
     * and calls gameTick() when no step string is queued. After a result, once no event is
     * showing, it scores the hand and opens a result screen. The event block at the end runs in
     * both cases and times the on-screen claim event and its sound.
     */
    void tickGame() {
        ThinkingOrder currentStep = null;
        // Cleared before gameTick() can set it again, so the flag stays up for at most one tick.
        if (res.mjGame.isThrowedCard) {
            res.mjGame.isThrowedCard = false;
        }
        // GAME_RESULT_NONE means the hand is still being played; any other value leads to scoring
        // below.
        if (res.mjGame.gameResult == GAME_RESULT_NONE) {
            // AI 思考
            if (res.mjGame.reply == PLAYER_THINKING
                    && res.mjGame.processingThinkingOrder != null
                    && res.mjGame.processingThinkingOrder.size() > res.mjGame.replyThinkingIndex
                    && res.mjGame.replyThinkingIndex >= 0) {
                // Speech only changes while some seat is thinking and a valid order is current.
                tickPlayerTalking();
                currentStep = ((ThinkingOrder) (res.mjGame.processingThinkingOrder
                        .elementAt(res.mjGame.replyThinkingIndex)));
                // In this branch isGotToken is set for any thinking seat; the branch below ties it
                // to the local seat.
                res.isGotToken = true;

                // The AI decides for every seat except the local one; with showNetworkFlow set, it
                // also decides for the local seat.
                if (res.currentPlayerPos != currentStep.iIndexPlayer
                        || (res.currentPlayerPos == currentStep.iIndexPlayer && GameResource.showNetworkFlow)) {
                    // Stealing a kong to win and waiting for a winning card use the special-action
                    // routine; every other step is a discard or claim decision.
                    if (currentStep.iActionIndex != ACTION_STEAL_KONG_WIN
                            && currentStep.iActionIndex != ACTION_WAIT_WIN_CARD) {
                        // The seat holding getCardToken has just drawn and must discard; any other
                        // seat is answering someone else's discard.
                        if (res.mjGame.getCardToken == currentStep.iIndexPlayer) {
                            // 摸牌
                            res.mjGame.mjPlayers[currentStep.iIndexPlayer]
                                    .aiThrowCardConsiderLv1();
                        } else {
                            // 抢牌或捡牌
                            res.mjGame.mjPlayers[currentStep.iIndexPlayer]
                                    .aiThrowCardActionConsiderLv1();
                        }
                    } else {
                        // Special steps go to aiSpecialActionConsiderLv1() whether or not the seat
                        // holds the draw token.
                        res.mjGame.mjPlayers[currentStep.iIndexPlayer]
                                .aiSpecialActionConsiderLv1();
                    }
                }
            } else if (res.mjGame.processingThinkingOrder != null
                    && res.mjGame.processingThinkingOrder.size() > res.mjGame.replyThinkingIndex
                    && res.mjGame.replyThinkingIndex >= 0) {
                // 不等待回应时只更新令牌归属
                currentStep = ((ThinkingOrder) (res.mjGame.processingThinkingOrder
                        .elementAt(res.mjGame.replyThinkingIndex)));
                // When no reply is awaited, the token is held only if the current order belongs to
                // the local seat.
                if (res.currentPlayerPos == currentStep.iIndexPlayer) {
                    res.isGotToken = true;
                } else {
                    res.isGotToken = false;
                }
            } else {
                // With no valid order at replyThinkingIndex, nobody holds the token.
                res.isGotToken = false;
            }
            // playerHoldTime counts the ticks that a step of the local seat waits for its answer,
            // from 0 for each new step; at TIME_FOR_QUICK_NOTIFY another seat's quick message is
            // picked.
            if (res.mjGame.reply == PLAYER_THINKING && currentStep != null
                    && currentStep.iIndexPlayer == res.currentPlayerPos) {
                res.playerHoldTime++;
                if (res.playerHoldTime == TIME_FOR_QUICK_NOTIFY) {
                    res.playerIndex = random(0, 3);
                    res.messageIndex = random(0, 2);
                }
            } else {
                res.playerHoldTime = 0;
            }
            // A non-empty vStringStep holds back game progress, including the auto-play below,
            // until it is emptied.
            if (res.vStringStep.size() == 0) {
                // 驱动游戏
                res.mjGame.gameTick();
                // playerHoldTime only grows for the local seat's steps, so it passes
                // TIME_FOR_AUTO_THROW only when the local player has not answered in time.
                if (res.playerHoldTime > TIME_FOR_AUTO_THROW && currentStep != null && res.mjGame.reply == PLAYER_THINKING) {
                    if (currentStep.iActionIndex != ACTION_STEAL_KONG_WIN
                            && currentStep.iActionIndex != ACTION_WAIT_WIN_CARD) {
                        if (res.mjGame.getCardToken == currentStep.iIndexPlayer) {
                            // Auto-discard after a draw takes two stages. The first sets
                            // isCancelGetCardAction, points replyThinkingIndex at the last order
                            // and replyCardIndex at the last held card, and resets playerHoldTime,
                            // so the discard itself comes after another TIME_FOR_AUTO_THROW ticks.
                            if (!res.mjGame.isCancelGetCardAction) {
                                // 第一步,等待要扔牌
                                res.mjGame.isCancelGetCardAction = true;
                                res.playerHoldTime = 0;
                                res.mjGame.replyThinkingIndex = res.mjGame.processingThinkingOrder
                                        .size() - 1;
                                res.mjGame.replyCardIndex = res.mjGame.mjPlayers[res.currentPlayerPos].holdingLength - 1;
                            } else {
                                // 第二步,扔牌
                                final MJPlayer p = res.mjGame.mjPlayers[res.currentPlayerPos];
                                // The second stage discards the last held card by putting its tile
                                // value in reply, with the last order and last card index
                                // selected.
                                res.mjGame.reply = p.cardDisplayHolding[p.holdingLength - 1];
                                res.mjGame.replyThinkingIndex = res.mjGame.processingThinkingOrder
                                        .size() - 1;
                                // 所扔的牌为最后一张
                                res.mjGame.replyCardIndex = p.holdingLength - 1;
                            }
                        } else {
                            // 其它玩家放弃
                            res.mjGame.reply = -1;
                        }
                    } else {
                        // 玩家放弃
                        res.mjGame.reply = -1;
                    }
                }
            }
        } else {
            // Scoring waits until the event timed at the end of this method has cleared, so the
            // last claim display finishes before the result screen.
            if (res.mjGame.event == -1) {
                // 胡牌或流局
                if (res.mjGame.gameResult == GAME_RESULT_WIN
                        || res.mjGame.gameResult == GAME_RESULT_GET_CARD_WIN
                ) {
                    res.winPlayer = res.mjGame.winPlayer;
                    // Winner values 4 to 7 are folded back onto seats 0 to 3, and the folded value
                    // is written back into mjGame so winScore() and the result screen see the
                    // seat.
                    if (res.winPlayer > 3) {
                        res.winPlayer -= 4;
                    }
                    res.mjGame.winPlayer = res.winPlayer;
                    // winScore() returns the indices of the matched patterns; their WO_INFO_SCORE
                    // values are summed into a point count, so patterns worth 3 and 1 give 4.
                    res.winPattern = res.mjGame.winScore(res.mjGame.winPlayer);
                    res.winScore = 0;
                    int i;
                    for (i = 0; i < res.winPattern.length; i++) {
                        res.winScore += MJGame.WO_INFO_SCORE[res.winPattern[i]];
                    }
                    // The pattern sum is capped at the last SCORE_MONEY index so it can index that
                    // table. The records count the hand once, in initGameResult.
                    if (res.winScore > MJGame.SCORE_MONEY.length - 1) {
                        res.winScore = MJGame.SCORE_MONEY.length - 1;
                    }

                    // Payments use m = SCORE_MONEY[winScore]. On a win from a discard, the
                    // discarder pays 2m and the winner gets 2m: with m = 8 the loser gets -16, the
                    // winner +16 and the other two seats 0.
                    if (res.mjGame.gameResult == GAME_RESULT_WIN) {
                        for (i = 0; i < 4; i++) {
                            res.lastOffsetScore[i] = 0;
                        }
                        res.lastOffsetScore[res.mjGame.loser] = MJGame.SCORE_MONEY[res.winScore] * -2;
                        res.lastOffsetScore[res.mjGame.winPlayer] = MJGame.SCORE_MONEY[res.winScore] * 2;
                    } else if (res.mjGame.gameResult == GAME_RESULT_GET_CARD_WIN) {
                        // On a self-drawn win every seat is first charged m, then the winner's
                        // entry is overwritten with 3m, so the four entries sum to zero: with m =
                        // 8 the winner gets +24 and the other three -8 each.
                        for (i = 0; i < 4; i++) {
                            res.lastOffsetScore[i] = MJGame.SCORE_MONEY[res.winScore] * -1;
                        }
                        res.lastOffsetScore[res.mjGame.winPlayer] = MJGame.SCORE_MONEY[res.winScore] * 3;
                    } else if (res.mjGame.gameResult == GAME_RESULT_DRAW) {
                        for (i = 0; i < 4; i++) {
                            res.lastOffsetScore[i] = 0;
                        }
                    }
                } else {
                    // Any other result, such as a draw, leaves no pattern and no payments.
                    res.winPattern = null;
                    for (int i = 0; i < 4; i++) {
                        res.lastOffsetScore[i] = 0;
                    }
                }
                // Only seat 0, the device's own player in the room from buildVirtualRoom(), feeds
                // the running total; round_count counts every finished hand, draws included.
                res.accumulatedMark += res.lastOffsetScore[0];
                res.round_count++;
                // 流局
                if (res.mjGame.gameResult == GAME_RESULT_DRAW) {
                    // A draw has its own result screen; both result screens lead on to the balance
                    // screen.
                    res.display.initState(STATE_GAME_RESULT_DRAW);
                } else {
                    res.display.initState(STATE_GAME_RESULT);
                }
            }
        }
        // A flower event is dropped at once. Any other event starts a countdown of 10 with its
        // sound, counts down on later ticks and is cleared when the countdown reaches 1, so it
        // shows for ten ticks counting the one that started it.
        if (res.mjGame.event != -1) {
            if (res.mjGame.event == EVENT_FLOWER) {
                res.frameCountDown = 0;
                res.mjGame.event = -1;
                res.mjGame.eventPlayer = -1;
                res.mjGame.eventPlayer2 = -1;
            }
            // Starting only from zero gives each event one sound; later ticks fall to the branches
            // below.
            if (res.frameCountDown == 0 && res.mjGame.event != -1) {
                res.frameCountDown = 10;
                if (res.mjGame.event == EVENT_SHEUNG && res.soundVol > 0) {
                    // A ding still held from an earlier event is stopped and released before a new
                    // one is created, so at most one ding player is held at a time.
                    if (res.Music_Ding != null && res.soundVol > 0) {
                        res.Music_Ding.stop();
                        res.Music_Ding.release();
                        res.Music_Ding = null;
                    }
                    // Sheung, pong, kong and wait-win play the same ding resource when soundVol is
                    // above zero; a win plays nothing.
                    res.Music_Ding = MediaPlayer.create(res.midlet.getApplicationContext(), R.drawable.ding);
                    res.Music_Ding.start();
                } else if (res.mjGame.event == EVENT_PONG && res.soundVol > 0) {
                    if (res.Music_Ding != null) {
                        res.Music_Ding.stop();
                        res.Music_Ding.release();
                        res.Music_Ding = null;
                    }
                    res.Music_Ding = MediaPlayer.create(res.midlet.getApplicationContext(), R.drawable.ding);
                    res.Music_Ding.start();
                } else if (res.mjGame.event == EVENT_KONG && res.soundVol > 0) {
                    if (res.Music_Ding != null && res.soundVol > 0) {
                        res.Music_Ding.stop();
                        res.Music_Ding.release();
                        res.Music_Ding = null;
                    }
                    res.Music_Ding = MediaPlayer.create(res.midlet.getApplicationContext(), R.drawable.ding);
                    res.Music_Ding.start();
                } else if (res.mjGame.event == EVENT_WIN) {
                    // no sound for this event
                } else if (res.mjGame.event == EVENT_WAIT_WIN && res.soundVol > 0) {
                    if (res.Music_Ding != null && res.soundVol > 0) {
                        res.Music_Ding.stop();
                        res.Music_Ding.release();
                        res.Music_Ding = null;
                    }
                    res.Music_Ding = MediaPlayer.create(res.midlet.getApplicationContext(), R.drawable.ding);
                    res.Music_Ding.start();
                }
            } else if (res.frameCountDown == 1) {
                res.frameCountDown = 0;
                res.mjGame.event = -1;
                res.mjGame.eventPlayer = -1;
                res.mjGame.eventPlayer2 = -1;
            } else if (res.frameCountDown > 0) {
                res.frameCountDown--;
            }
        }

    }

    /**
     * Closes the app once the thanks countdown, lowered in tick() or zeroed by
     * inputGameExitThanks(), reaches zero.
     */
    void tickGameExitThanks() {
        if (res.frameCountDown <= 0) {
            // isQuit stops run() after this pass, and run() then calls destroy(), which repeats
            // these two steps.
            res.isQuit = true;
            res.midlet.finish();
        }
    }

    // ###########################################################################
    // INPUT HANDLERS
    // ###########################################################################

    /**
     * Handler for all user input.
     *
     * @param event
     *            the touch event.
     */
    public void Input(MotionEvent event) {
        // Touch positions are raw screen coordinates, and every hit box below is tested in those
        // coordinates.
        int action = event.getAction();
        res.touchX = event.getRawX();
        res.touchY = event.getRawY();

        // Drag in the record screen scrolls by the distance from the press point: dragStartIndex = 100,
        // press at 300 and move to 250 gives currentIndex 50. The result is clamped to 0 to 742.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            switch (res.gameState) {
                case STATE_FLOW_DETAIL_RECORD:
                    // canDragRecord is set by the lift branch below, so a drag needs an earlier
                    // press and lift on the record screen.
                    if (res.canDragRecord) {
                        res.currentIndex = (int) (res.dragStartIndex + event.getX() - res.dragStartX);
                        if (res.currentIndex < 0) {
                            res.currentIndex = 0;
                        } else if (res.currentIndex >= 742) {
                            res.currentIndex = 742;
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {// 抬起
            switch (res.gameState) {
                case STATE_FLOW_DETAIL_RECORD:
                    // On lift the current scroll becomes the base for the next drag, so successive
                    // drags add up instead of jumping back.
                    res.canDragRecord = true;
                    res.dragStartIndex = res.currentIndex;
                    break;
                default:
                    break;
            }
        } else if (action == MotionEvent.ACTION_DOWN) {//点下去
            // Screen changes and choices happen on press only; move and lift are used by the
            // record screen alone.
            switch (res.gameState) {
                case STATE_GAME:
                    inputGame(event, res.touchX, res.touchY);
                    break;
                case STATE_GAME_RESULT:
                case STATE_GAME_RESULT_DRAW:
                    // Both result screens continue to the balance screen through the OK box.
                    if (HitButtion(0, res.touchX, res.touchY)) {
                        res.display.initState(STATE_FLOW_BALANCE);
                    }
                    break;
                case STATE_FLOW_MAIN_MENU:
                    inputMainMenu(event, res.touchX, res.touchY);
                    break;
                case STATE_FLOW_INTRODUCTION:
                    if (HitButtion(1, res.touchX, res.touchY)) {
                        res.display.initState(STATE_FLOW_MAIN_MENU);
                    }
                    break;
                case STATE_FLOW_SETTING:
                    inputSetting(event, res.touchX, res.touchY);
                    break;
                case STATE_FLOW_CREDIT:
                    inputCredit(event, res.touchX, res.touchY);
                    break;
                case STATE_FLOW_EXIT:
                    if (HitButtion(0, res.touchX, res.touchY)) {
                        res.display.initState(STATE_FLOW_EXIT_THANKS);
                    } else if (HitButtion(1, res.touchX, res.touchY)) {
                        // Cancel returns to the state stored in gameStateOld.
                        res.display.initState(res.gameStateOld);
                    }
                    break;
                case STATE_FLOW_EXIT_GAMEPLAY:
                    inputExitGamePlayAlert(event, res.touchX, res.touchY);
                    break;
                case STATE_FLOW_BALANCE:
                    inputBalance(event, res.touchX, res.touchY);
                    break;
                case STATE_FLOW_SELECTPLAYER:
                    inputSeletePlayer(event, res.touchX, res.touchY);
                    break;
                case STATE_FLOW_GAME_PAUSE:
                    inputGamePause(event, res.touchX, res.touchY);
                    break;
                case STATE_FLOW_DETAIL_RECORD:
                    inputRecord();
                    break;
                case STATE_FLOW_CLOSE_SOUND:
                    inputCloseSound(event, res.touchX, res.touchY);
                    break;
                case STATE_TRYBUY://退出游戏
                    if (action == MotionEvent.ACTION_DOWN) {
                        res.midlet.backMain();
                    }
                    break;
                case STATE_BUY:
                    // Any press on the buy screen goes back to the main menu.
                    res.display.initState(STATE_FLOW_MAIN_MENU);
                    break;
                case STATE_FLOW_PRESS_ANY_KEY:
                    // a copy that has not been bought gets the rules screen
                    if (res.isTry) {
                        res.midlet.showRule();
                    } else {
                        res.display.initState(STATE_FLOW_MAIN_MENU);
                    }
                    break;
                case STATE_FLOW_PLAY_AGAIN:
                    inputPlayAgain(event, res.touchX, res.touchY);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     *
     * @param DIR 0----左方向,1----右方向
     */
    public boolean HitButtion(int DIR, float x, float y) {
        // The boxes are sized from the icon images. OK (0) is the top-left area as wide and tall
        // as the OK icon; Cancel (1) is the bottom-left area as wide as the Cancel icon, reaching
        // up its height from y = 480. With a 60-pixel-tall Cancel icon, any y above 420 hits.
        // Other DIR values never hit.
        if (DIR == 0) {
            if (x < res.display.images[IMAGE_ICON_OK].getWidth()
                    && y < res.display.images[IMAGE_ICON_OK].getHeight()) {
                return true;
            }
        }
        if (DIR == 1) {
            if (x < res.display.images[IMAGE_ICON_CANCEL].getWidth()
                    && y > 480 - res.display.images[IMAGE_ICON_CANCEL].getHeight()) {
                return true;
            }
        }

        return false;
    }

    private void inputMagicKey(int keyCode) {
    }

    /**
     * Stops the game loop and finishes the activity.
     */
    public void destroy() {
        // Sets isQuit so the loop stops, then finishes the activity; run() also calls this after
        // its loop ends.
        res.isQuit = true;
        res.midlet.finish();
    }

    /**
     * OK keeps sound on, and Cancel mutes by setting soundVol to 0; both go on to the
     * press-any-key screen.
     */
    void inputCloseSound(MotionEvent event, float x, float y) {
        //点击ok
        if (HitButtion(0, x, y)) {
            res.display.initState(STATE_FLOW_PRESS_ANY_KEY);
        } else if (HitButtion(1, x, y)) {
            res.soundVol = 0;
            res.display.initState(STATE_FLOW_PRESS_ANY_KEY);
        }
    }

    /**
     * OK seats the chosen character at seat 0 and the next three characters at seats 1 to 3,
     * builds the room and starts the hand. Cancel returns to the menu, and taps in the portrait
     * grid pick a character.
     */
    private void inputSeletePlayer(MotionEvent event, float x, float y) {
        if (HitButtion(0, res.touchX, res.touchY)) {
            // The chosen character is menuIndex offset by currentIndex.
            int target = res.menuIndex + res.currentIndex;
            int charIndex = target;
            // Characters wrap after 7: a start of 6 seats 6, 7, 0 and 1.
            for (int i = 0; i < 4; i++) {
                res.players[i] = charIndex;
                charIndex++;
                if (charIndex > 7) {
                    charIndex = 0;
                }
            }
            // buildVirtualRoom() reads res.players for nicknames, so the seats must be filled
            // first.
            buildVirtualRoom();
            res.display.initState(STATE_GAME);
        } else if (HitButtion(1, res.touchX, res.touchY)) {//点右边返回按钮ok
            res.display.initState(STATE_FLOW_MAIN_MENU);
        } else if (x > 20 && x < 20 + 150 && y > 75 && y < 75 + 348) { // player selection
            int indexX, indexY;
            final int rectW = 150;
            final int rectH = 348;
            // Each row band is 348 / 4 = 87 pixels.
            final int lineH = rectH / 4;
            // An x more than 45 pixels past the grid's left edge picks column 0; a tap nearer the
            // edge picks column 1.
            if (x - 20 > rectW / 2 - 30) {
                indexX = 0;
            } else {
                indexX = 1;
            }
            // Rows are tested on raw y: 87 to 174 is row 0, 174 to 261 row 1, 261 to 348 row 2,
            // and any other y in the grid, exact band edges included, is row 3.
            if (y > lineH && y < lineH * 2) {
                indexY = 0;
            } else if (y > lineH * 2 && y < lineH * 3) {
                indexY = 1;
            } else if (y > lineH * 3 && y < lineH * 4) {
                indexY = 2;
            } else {
                indexY = 3;
            }
            // Two columns of four give indices 0 to 7; x = 100, y = 200 gives column 0, row 1, so
            // menuIndex 1.
            res.menuIndex = indexX * 4 + indexY;
        }
    }

    /**
     * The Cancel box returns to the menu; taps in the column x 100 to 195 below y 180 set the
     * volume level.
     */
    void inputSetting(MotionEvent event, float x, float y) {
        if (HitButtion(1, x, y)) {
            res.display.initState(STATE_FLOW_MAIN_MENU);
        } else {
            if (x > 100 && x < 195 && y > 180) {
                // Bands map y to levels 0 to 5: y = 230 gives 1 and y = 300 gives 3. A tap at y
                // 400 or more leaves soundVol as it was but still restarts the music below.
                if (y < 218) {
                    res.soundVol = 0;
                } else if (y < 250) {
                    res.soundVol = 1;
                } else if (y < 280) {
                    res.soundVol = 2;
                } else if (y < 320) {
                    res.soundVol = 3;
                } else if (y < 360) {
                    res.soundVol = 4;
                } else if (y < 400) {
                    res.soundVol = 5;
                }
                // For a non-zero level the looping music is rebuilt rather than restarted, since a
                // stopped MediaPlayer cannot start again without being prepared, while create()
                // returns a prepared player.
                if (res.soundVol > 0) {
                    res.Music_Open.stop();
                    res.Music_Open.release();
                    res.Music_Open = MediaPlayer.create(res.midlet.getApplicationContext(), R.drawable.open);
                    res.Music_Open.setLooping(true);
                    // The volume is the level's share of SOUND_VOLUMN_MAX on both channels; level
                    // 2 of a maximum of 5 gives 0.4.
                    res.Music_Open.setVolume(res.soundVol / (float) SOUND_VOLUMN_MAX, res.soundVol / (float) SOUND_VOLUMN_MAX);
                    res.Music_Open.start();
                } else {
                    // Level 0 pauses instead of releasing, so Music_Open stays valid for stop()
                    // and release() on the next change.
                    res.Music_Open.pause();
                }
            }
        }
    }

    void inputCredit(MotionEvent event, float x, float y) {
        if (HitButtion(1, x, y)) {
            res.display.initState(STATE_FLOW_MAIN_MENU);
        }
    }

    /**
     * OK goes to the thanks screen, which then closes the app; Cancel returns to the pause menu
     * through initErrorState().
     */
    void inputExitGamePlayAlert(MotionEvent event, float x, float y) {
        if (HitButtion(0, x, y)) {
            res.display.initState(STATE_FLOW_EXIT_THANKS);
        } else if (HitButtion(1, x, y)) {
            res.display.initErrorState(STATE_FLOW_GAME_PAUSE);
        }
    }

    /**
     * Only the strip left of x = 40 reacts. Above y = 160 it resumes, between 160 and 305 it
     * abandons to the main menu, and the rest, y = 160 exactly included, opens the exit prompt.
     */
    void inputGamePause(MotionEvent event, float x, float y) {
        if (x < 40) {
            if (y < 160) {// 继续
                res.display.backGameState();
            } else if (y > 160 && y < 305) {//放弃，返回主菜单
                res.display.initState(STATE_FLOW_MAIN_MENU);
            } else {// 退出游戏
                res.display.initErrorState(STATE_FLOW_EXIT_GAMEPLAY);
            }
        }
    }

    /**
     * A negative minPlayerScore ends the session, so OK then leads to the main menu instead of a
     * new hand.
     */
    void inputPlayAgain(MotionEvent event, float x, float y) {
        if (HitButtion(0, x, y)) {// 再玩一局
            if (res.minPlayerScore >= 0) {
                res.display.initState(STATE_GAME);
            } else {
                res.display.initState(STATE_FLOW_MAIN_MENU);
            }
        } else if (HitButtion(1, x, y)) {//退出
            res.display.initState(STATE_FLOW_MAIN_MENU);
        }
    }

    /**
     * The same minPlayerScore test as on the play-again screen decides whether OK offers another
     * hand.
     */
    void inputBalance(MotionEvent event, float x, float y) {
        if (HitButtion(0, x, y)) {
            if (res.minPlayerScore >= 0) {
                res.display.initState(STATE_FLOW_PLAY_AGAIN);
            } else {
                res.display.initState(STATE_FLOW_MAIN_MENU);
            }
        }
    }

    void inputRecord() {
        // Each press sets the drag anchor for the move events that follow; dragStartIndex keeps
        // the scroll from the last lift.
        res.dragStartX = res.touchX;

        if (HitButtion(1, res.touchX, res.touchY)) {
            res.display.initState(STATE_FLOW_MAIN_MENU);
        }
    } // inputRecord()

    /**
     * Handles a press while a reply is awaited. For the local seat's own step, it selects or
     * confirms a discard, accepts or declines an offered option, and pages between options with
     * the arrow boxes.
     */
    void inputGame(MotionEvent event, float x, float y) {
        // 玩家抢牌
        if (res.mjGame.reply == PLAYER_THINKING
                && res.mjGame.processingThinkingOrder.size() > res.mjGame.replyThinkingIndex) {
            // Groups every thinking order by kind so the arrows can page: group 0 holds pongs, 1
            // sheungs, 2 kongs and 3 wins. currentDisplayIndex is the current step's group, and
            // currentDisplaySubIndex is its place within that group.
            ThinkingOrder currentStep = (ThinkingOrder) res.mjGame.processingThinkingOrder.elementAt(res.mjGame.replyThinkingIndex);
            Vector[] theActionIndex = new Vector[4];
            int i;
            for (i = 0; i < 4; i++) {
                theActionIndex[i] = new Vector();
            }
            // Both stay -1 when the current step is none of these kinds.
            int currentDisplayIndex = -1;
            int currentDisplaySubIndex = -1;
            switch (currentStep.iActionIndex) {
                case ACTION_SHEUNG1:
                case ACTION_SHEUNG2:
                case ACTION_SHEUNG3:
                    currentDisplayIndex = 1;
                    break;
                case ACTION_PONG:
                    currentDisplayIndex = 0;
                    break;
                case ACTION_KONG:
                case ACTION_SELF_KONG1:
                case ACTION_SELF_KONG2:
                case ACTION_SELF_KONG3:
                case ACTION_SELF_KONG4:
                case ACTION_SELF_KONG5:
                case ACTION_SELF_KONG6:
                case ACTION_SELF_KONG7:
                case ACTION_SELF_KONG8:
                case ACTION_SELF_KONG9:
                    currentDisplayIndex = 2;
                    break;
                case ACTION_WIN:
                case ACTION_STEAL_KONG_WIN:
                case ACTION_SELF_WIN:
                    currentDisplayIndex = 3;
                    break;
                default:
                    break;
            }
            // 整理出actionIndex
            for (i = 0; i < res.mjGame.processingThinkingOrder.size(); i++) {
                // Example: orders [SHEUNG1, SHEUNG2, PONG] with replyThinkingIndex 1 give group 1
                // = {0, 1} and group 0 = {2}, with current group 1 and sub-index 1. Right then
                // finds no next entry, left selects order 0, and down selects order 2, the first
                // of the nearest lower non-empty group.
                int checkActionIndex = ((ThinkingOrder) res.mjGame.processingThinkingOrder
                        .elementAt(i)).iActionIndex;

                switch (checkActionIndex) {
                    case ACTION_SHEUNG1:
                    case ACTION_SHEUNG2:
                    case ACTION_SHEUNG3:
                        if (currentStep.iActionIndex == checkActionIndex) {
                            currentDisplaySubIndex = theActionIndex[1].size();
                        }
                        theActionIndex[1].addElement(new Integer(i));
                        break;
                    case ACTION_PONG:
                        if (currentStep.iActionIndex == checkActionIndex) {
                            currentDisplaySubIndex = theActionIndex[0].size();
                        }
                        theActionIndex[0].addElement(new Integer(i));
                        break;
                    case ACTION_KONG:
                    case ACTION_SELF_KONG1:
                    case ACTION_SELF_KONG2:
                    case ACTION_SELF_KONG3:
                    case ACTION_SELF_KONG4:
                    case ACTION_SELF_KONG5:
                    case ACTION_SELF_KONG6:
                    case ACTION_SELF_KONG7:
                    case ACTION_SELF_KONG8:
                    case ACTION_SELF_KONG9:
                        if (currentStep.iActionIndex == checkActionIndex) {
                            currentDisplaySubIndex = theActionIndex[2].size();
                        }
                        theActionIndex[2].addElement(new Integer(i));
                        break;
                    case ACTION_WIN:
                    case ACTION_STEAL_KONG_WIN:
                    case ACTION_SELF_WIN:
                        if (currentStep.iActionIndex == checkActionIndex) {
                            currentDisplaySubIndex = theActionIndex[3].size();
                        }
                        theActionIndex[3].addElement(new Integer(i));
                        break;
                    default:
                        break;
                }
            }

            // 玩家要扔牌,发牌
            if (res.currentPlayerPos == currentStep.iIndexPlayer) {
                // 摸牌
                if (res.mjGame.getCardToken == currentStep.iIndexPlayer) {
                    // The local seat has just drawn. holdLen is read before any change so that a
                    // decline below selects the last held card.
                    final int holdLen = res.mjGame.mjPlayers[currentStep.iIndexPlayer].holdingLength;
                    MJPlayer mjp;

                    // (currentPlayerPos + 0) % 4 is the local seat itself.
                    mjp = res.mjGame.mjPlayers[(res.currentPlayerPos + 0) % 4];

                    // 扔牌
                    if ((x < 50)
                            && (y > 70 + mjp.cardPatternIndex.size() * 3 * 25)
                            && (y < 405)) {
                        // Hand cards sit in the strip left of x = 50 from y = 70, 24 pixels each,
                        // after three slots per entry of cardPatternIndex. With one entry, y = 200
                        // gives 130 / 24 = 5, minus 3, so card index 2.
                        int tappedCardIndex = ((int) ((y - 70) / 24)) - mjp.cardPatternIndex.size() * 3;
                        // A tap on a card other than the selected one only selects it. A second
                        // tap on the same card, or any tap while a self-drawn kong or win is
                        // offered, falls to the confirm branch.
                        if ((res.mjGame.replyCardIndex != tappedCardIndex)
                                && (currentStep.iActionIndex != ACTION_SELF_WIN)
                                && (currentStep.iActionIndex != ACTION_SELF_KONG1)
                                && (currentStep.iActionIndex != ACTION_SELF_KONG2)
                                && (currentStep.iActionIndex != ACTION_SELF_KONG3)
                                && (currentStep.iActionIndex != ACTION_SELF_KONG4)
                                && (currentStep.iActionIndex != ACTION_SELF_KONG5)
                                && (currentStep.iActionIndex != ACTION_SELF_KONG6)
                                && (currentStep.iActionIndex != ACTION_SELF_KONG7)
                                && (currentStep.iActionIndex != ACTION_SELF_KONG8)
                                && (currentStep.iActionIndex != ACTION_SELF_KONG9)
                                && (currentStep.iActionIndex != ACTION_STEAL_KONG_WIN)) {
                            // 选中另一张牌
                            res.mjGame.replyCardIndex = tappedCardIndex;
                        } else if (res.mjGame.gameState == GAME_STATE_THINK_THROW_CARD) {
                            // 确定所选择的牌
                            if (res.isTry) {
                                res.TryCount++;
                            }
                            switch (currentStep.iActionIndex) {
                                case ACTION_THROW_CARD:
                                    // Confirming sends the tile value at the selected index only
                                    // for a plain discard step; other steps leave reply unchanged.
                                    res.mjGame.reply = res.mjGame.mjPlayers[res.currentPlayerPos].cardDisplayHolding[res.mjGame.replyCardIndex];
                                    break;
                                default:
                                    break;
                            }
                            // a trial copy ends its trial after TryMAX moves in a hand
                            if (res.isTry && res.TryCount >= res.TryMAX) {
                                res.midlet.showTryend();
                            }
                        }
                    } else if ((currentStep.iActionIndex == ACTION_SELF_WIN)
                            || (currentStep.iActionIndex == ACTION_SELF_KONG1)
                            || (currentStep.iActionIndex == ACTION_SELF_KONG2)
                            || (currentStep.iActionIndex == ACTION_SELF_KONG3)
                            || (currentStep.iActionIndex == ACTION_SELF_KONG4)
                            || (currentStep.iActionIndex == ACTION_SELF_KONG5)
                            || (currentStep.iActionIndex == ACTION_SELF_KONG6)
                            || (currentStep.iActionIndex == ACTION_SELF_KONG7)
                            || (currentStep.iActionIndex == ACTION_SELF_KONG8)
                            || (currentStep.iActionIndex == ACTION_SELF_KONG9)
                            || (currentStep.iActionIndex == ACTION_STEAL_KONG_WIN)) {
                        // The upper box accepts the offered card iRefCard.
                        if ((x > 77) && (x < 193) && (y > 140) && (y < 180)) {
                            // 选定当前的
                            res.mjGame.reply = currentStep.iRefCard;
                            // 表示当前索引行中的当前牌
                        } else if ((x > 77) && (x < 193) && (y > 270)
                                && (y < 310)) {
                            final int size = res.mjGame.processingThinkingOrder
                                    .size();

                            // A decline after one's own draw does not pass. The first decline
                            // moves replyThinkingIndex to the last order and selects the last held
                            // card, while during a throw or special answer a decline sends -1.
                            if ((res.mjGame.gameState != GAME_STATE_THINK_THROW_CARD_ACTION)
                                    && (res.mjGame.gameState != GAME_STATE_THINK_SPECIAL_ACTION)) {
                                // Once the flag is set, a further decline here does nothing.
                                if (!res.mjGame.isCancelGetCardAction) {
                                    res.mjGame.isCancelGetCardAction = true;
                                    res.mjGame.replyThinkingIndex = size - 1;
                                    res.mjGame.replyCardIndex = holdLen - 1;
                                }
                            } else {
                                res.mjGame.reply = -1;
                            }
                        }

                        // The arrow boxes set DIR: the top box 6, the bottom box 4, the right box
                        // 2 and the left box 8.
                        if ((x > 110) && (x < 170) && (y > 90) && (y < 140)) {
                            res.DIR = 6;
                        } else if ((x > 110) && (x < 170) && (y > 350) && (y < 400)) {
                            res.DIR = 4;
                        } else if ((x > 220) && (x < 280) && (y > 205) && (y < 275)) {
                            res.DIR = 2;
                        } else if ((x > 50) && (x < 90) && (y > 205) && (y < 275)) {
                            res.DIR = 8;
                        }

                        switch (res.DIR) {
                            case 2:// 下翻
                                // Selects the first order of the nearest non-empty group with a
                                // lower index.
                                i = currentDisplayIndex - 1;
                                while (i >= 0) {
                                    if (theActionIndex[i].size() > 0) {
                                        res.mjGame.replyThinkingIndex = ((Integer) theActionIndex[i]
                                                .elementAt(0));
                                        break;
                                    }
                                    i--;
                                }
                                break;
                            case 4:// 右翻页
                                // Selects the next option of the same kind, if there is one.
                                if (theActionIndex[currentDisplayIndex].size() > currentDisplaySubIndex + 1) {
                                    res.mjGame.replyThinkingIndex = ((Integer) theActionIndex[currentDisplayIndex]
                                            .elementAt(currentDisplaySubIndex + 1));
                                }
                                break;
                            case 6:// 左翻页
                                // Selects the previous option of the same kind, if there is one.
                                if (currentDisplaySubIndex > 0) {
                                    res.mjGame.replyThinkingIndex = ((Integer) theActionIndex[currentDisplayIndex]
                                            .elementAt(currentDisplaySubIndex - 1));
                                }
                                break;
                            case 8:// 上翻页
                                // Selects the first order of the nearest non-empty group with a
                                // higher index.
                                i = currentDisplayIndex + 1;
                                while (i < 4) {
                                    if (theActionIndex[i].size() > 0) {
                                        res.mjGame.replyThinkingIndex = ((Integer) theActionIndex[i]
                                                .elementAt(0));
                                        break;
                                    }
                                    i++;
                                }
                                break;
                            default:
                                break;
                        }
                        // DIR is reset so that each tap pages at most once.
                        res.DIR = 0;
                    }
                    // The groups are emptied and the method returns, so the claim handling below
                    // never runs for a drawing seat.
                    for (i = 0; i < 4; i++) {
                        theActionIndex[i].removeAllElements();
                    }
                    return;
                } else // 抢牌
                if ((x > 77) && (x < 193) && (y > 140) && (y < 180)) {
                    // Claiming on someone else's discard: accept sends iRefCard, and decline
                    // passes at once with -1.
                    res.mjGame.reply = currentStep.iRefCard; // 表示当前索引行中的当前牌
                } else if ((x > 77) && (x < 193) && (y > 270) && (y < 310)) {
                    res.mjGame.reply = -1;
                }

                // The same arrow paging as for the drawing seat, with the same DIR reset
                // afterwards.
                if ((x > 110) && (x < 170) && (y > 90) && (y < 140)) {
                    res.DIR = 6;
                } else if ((x > 110) && (x < 170) && (y > 350) && (y < 400)) {
                    res.DIR = 4;
                } else if ((x > 220) && (x < 280) && (y > 205) && (y < 275)) {
                    res.DIR = 2;
                } else if ((x > 50) && (x < 90) && (y > 205) && (y < 275)) {
                    res.DIR = 8;
                }

                switch (res.DIR) {
                    case 2:// 下翻
                        i = currentDisplayIndex - 1;
                        while (i >= 0) {
                            if (theActionIndex[i].size() > 0) {
                                res.mjGame.replyThinkingIndex = ((Integer) theActionIndex[i]
                                        .elementAt(0));
                                break;
                            }
                            i--;
                        }
                        break;
                    case 4:// 右翻页
                        if (theActionIndex[currentDisplayIndex].size() > currentDisplaySubIndex + 1) {
                            res.mjGame.replyThinkingIndex = ((Integer) theActionIndex[currentDisplayIndex]
                                    .elementAt(currentDisplaySubIndex + 1));
                        }
                        break;
                    case 6:// 左翻页
                        if (currentDisplaySubIndex > 0) {
                            res.mjGame.replyThinkingIndex = ((Integer) theActionIndex[currentDisplayIndex]
                                    .elementAt(currentDisplaySubIndex - 1));
                        }
                        break;
                    case 8:// 上翻页
                        i = currentDisplayIndex + 1;
                        while (i < 4) {
                            if (theActionIndex[i].size() > 0) {
                                res.mjGame.replyThinkingIndex = ((Integer) theActionIndex[i]
                                        .elementAt(0));
                                break;
                            }
                            i++;
                        }
                        break;
                    default:
                        break;
                }
                res.DIR = 0;
            }
        }
    }// inputGame()

    /**
     * Fire or either soft key zeroes the countdown, so the next tick closes the app.
     */
    void inputGameExitThanks(int keyCode) {
        switch (keyCode) {
            case MGIE_FIRE:
            case MGIE_KEY_SOFTKEY1:
            case MGIE_KEY_SOFTKEY3:
                res.frameCountDown = 0;
                break;
            default:
                break;
        }
    }

    void inputMainMenu(MotionEvent event, float x, float y) {
        // The up box steps menuIndex down, wrapping from 0 to 7 and skipping 6, so from 7 it goes
        // to 5.
        if (x > 40 && x < 100 && y > 110 && y < 190) {//上下箭头
            res.menuIndex--;
            if (res.menuIndex < 0) {
                res.menuIndex = 7;
            }
            if (res.menuIndex == 6) {
                res.menuIndex--;
            }
        } else if (x > 40 && x < 100 && y > 320 && y < 400) {//上下箭头
            // The down box steps up, wrapping from 7 to 0 and skipping 6, so 5 goes to 7. It is
            // tested before the select box, so taps at y 320 to 350 count as down, not select.
            res.menuIndex++;
            if (res.menuIndex > 7) {
                res.menuIndex = 0;
            }
            if (res.menuIndex == 6) {
                res.menuIndex++;
            }
        } else if (x > 40 && x < 100 && y > 200 && y < 350) {// 选择按钮，内容。
            // menuIndex runs 0 to 7 but never 6, so entry 6 has no case.
            switch (res.menuIndex) {
                case 0:
                    // A new game seats the local player at position 0 and resets the character
                    // order before the selection screen.
                    res.isNewGame = true;
                    res.currentPlayerPos = 0;
                    initPlayerStatus();
                    res.display.initState(STATE_FLOW_SELECTPLAYER);
                    break;
                case 1:
                    res.display.initState(STATE_FLOW_DETAIL_RECORD);
                    break;
                case 2:
                    res.display.initState(STATE_FLOW_INTRODUCTION);
                    break;
                case 3://设置
                    res.display.initState(STATE_FLOW_SETTING);
                    break;
                case 4:
                    res.display.initState(STATE_FLOW_CREDIT);
                    break;
                case 5:
                    if (res.isTry) {
                        res.midlet.showRule();
                    } else {
                        res.display.initState(STATE_BUY);
                    }
                    break;
                case 7://退出确认
                    res.display.initState(STATE_FLOW_EXIT);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Default seating puts character i at seat i.
     */
    void initPlayerStatus() {
        for (int i = 0; i < 4; i++) {
            res.players[i] = i;
        }
    }

    /**
     * 创建虚拟房间
     */
    private void buildVirtualRoom() {
        // Single-device play builds a local room with id "0".
        res.roomID = "0";
        res.playerID = "0"; //保存自身信息的内存占位

        GameRoom room = new GameRoom();
        room.player = new String[]{"0", "1", "2", "3"};
        room.roomID = "0";

        // Seat 0 is the device's own player and seats 1 to 3 are AI, matching currentPlayerPos 0
        // set below.
        room.playerType = new char[]{GameRoom.PLAYER_TYPE_MOBILE_PLAYER, GameRoom.PLAYER_TYPE_AI, GameRoom.PLAYER_TYPE_AI, GameRoom.PLAYER_TYPE_AI};
        res.htGameRoom.put(room.roomID, room);
        res.currentPlayerPos = 0;
        for (int i = 0; i < 4; i++) {
            GamePlayer gp = new GamePlayer();
            res.htGamePlayer.put(room.player[i], gp);
            // Nicknames come from the character chosen for each seat, so res.players must be
            // filled before this runs.
            gp.nickname = res.playerInfos[res.players[i]].stringName;
            gp.playerID = room.player[i];
        }
    }

    // ###########################################################################
    // HELPER
    // ###########################################################################
    /**
     * Scrolling mechanism using up and down arrow key (2,8).
     *
     * @param keyCode The key code for scrolling.
     * @param displayLinesPerPage The number of lines can be shown per paging.
     */
    void controlScroll(int keyCode, int displayLinesPerPage) {
        // Scrolls over all of displayTexts.
        controlScroll(keyCode, displayLinesPerPage, res.displayTexts.length);
    }

    void controlScroll(int keyCode, int displayLinesPerPage, int len) {
        // pageSize is the number of top-line positions: 10 lines with 4 shown give 7, so
        // currentIndex runs from 0 to 6. When len is not above displayLinesPerPage, nothing
        // scrolls.
        int pageSize = len - displayLinesPerPage + 1;
        if (pageSize > 1) {
            switch (keyCode) {
                case MGIE_KEY_NUM2:
                case MGIE_UP:
                    if (res.currentIndex > 0) {
                        res.currentIndex--;
                    }
                    break;
                case MGIE_KEY_NUM8:
                case MGIE_DOWN:
                    if (res.currentIndex < pageSize - 1) {
                        res.currentIndex++;
                    }
                    break;
                case MGIE_KEY_NUM4:
                case MGIE_LEFT:
                    // Left and right move a whole page, clamped: from 5 with 4 lines per page,
                    // right gives min(9, 6) = 6 and left gives max(0, 1) = 1.
                    res.currentIndex = Math.max(0, res.currentIndex
                            - displayLinesPerPage);
                    break;
                case MGIE_KEY_NUM5:
                case MGIE_RIGHT:
                    res.currentIndex = Math.min(res.currentIndex
                            + displayLinesPerPage, pageSize - 1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the loop's empty messages on the thread that built it and invalidates the display
     * there, so drawing stays off the loop thread.
     */
    class TimerHandler extends Handler {

        private GameDisplay display;

        public TimerHandler(GameDisplay display) {
            this.display = display;
        }

        @Override
        public void handleMessage(Message msg) {
            // invalidate() schedules a redraw of the view on its own thread rather than drawing at
            // once.
            display.invalidate();
        }
    }
}
