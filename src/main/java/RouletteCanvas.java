/*
 * Runs the roulette game on a 128×160 layout, driven by key presses and by a Timer that repaints
 * every 75 ms. screenState selects what paint draws: 1 the table, 2 the betting board, 3 the
 * spinning wheel and ball; 4 marks the exit prompt, which the exitPrompt flag draws. Each bet
 * press deducts its stake and stores the bet in paired arrays. A spin picks a random pocket and
 * steers the ball to its stop point; 100 paints after landing it settles the bets and clears the
 * board. frameCounter serves both the intro and the result display, so each phase zeroes it first.
 */
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RouletteCanvas extends Canvas {
    /**
     * Board renderer; its imageX/imageY scroll offsets and cellWidth/cellHeight decide which area
     * a press belongs to and whether it matches an earlier bet.
     */
    public TableRenderer wheel;
    /**
     * Betting cursor; keyPressed moves it and sends it back to homeX/homeY when a spin starts.
     */
    public Ball cursor;
    /**
     * markers[i] and bets[i] describe the same board-cell bet, and chips[i] with outsideBets[i]
     * the same outside bet. Each array has maxBets (105) slots, the capacity for distinct bets of
     * one kind in a round.
     */
    public BetAmountLabel[] markers;
    public ChipBet[] chips;
    public BetSlot[] bets;
    public OutsideBet[] outsideBets;
    /**
     * Layout size used for every drawing position; paint uses getWidth/getHeight only to clear the
     * canvas.
     */
    int screenHeight;
    int screenWidth;
    private RepaintTask repaintTask;
    private Timer timer;
    /**
     * Orbit radius of the ball: 55 while circling, shrunk one pixel per 10 paints to 42 late in
     * the intro, and reset to 55 after the round settles. A landing requires exactly 42.
     */
    int ballRadius = 55;
    private Random random;
    public int randomValue;
    public int winningIndex;
    Clock midlet;
    int maxBets = 105;
    int maxOutsideBets = 105;
    /**
     * In this class betCount and markerIndex always advance together, as do chipCount and
     * chipWinCount, so each pair indexes its two paired arrays.
     */
    int betCount = 0;
    int chipCount = 0;
    boolean chipMatched;
    int chipWinCount = 0;
    int markerIndex;
    /**
     * Ranges 0 to 3 and changes on the table with the left/right keys; updateBetAmount maps it to
     * betAmount 5, 25, 100 or 500.
     */
    int betLevel;
    int betAmount = 5;
    boolean markerMatched;
    /**
     * 1 table, 2 betting board, 3 spin, 4 exit prompt. paint has no branch for 4, so in that state
     * only the overlays show.
     */
    int screenState = 1;
    int balance = 500;
    /**
     * Figure shown after a round: the gain on a win, or balance minus totalPayout (zero or
     * negative) on a loss, which drawBalance clamps to 0.
     */
    int lastWin = 0;
    int winningNumber = -1;
    /**
     * Set when leaving the board with bets placed; the table then shows buttonImages[1], and the
     * -7 key refunds and clears those bets instead of opening the exit prompt.
     */
    boolean autoSpin;
    int wheelFrame = 0;
    int ballX = 0;
    int ballY = 0;
    /**
     * targetX/targetY stay 0 until spinWheel sets them, a point the orbit never reaches (x is at
     * least 62 - 55 = 7), so no landing can happen before a pocket is chosen.
     */
    int targetX;
    int targetY;
    /**
     * Set after the first settled round and never cleared in this class, so from then on
     * drawBalance always takes its result branch.
     */
    boolean resultShown;
    /**
     * Paint counter read by drawIntro's 150-paint phases, drawBall's every-other-paint pacing and
     * drawBalance's 100-paint result display.
     */
    int frameCounter = 0;
    /**
     * drawIntro sets it on every paint; keyPressed clears it when a spin starts.
     */
    boolean spinning;
    boolean ballLanded;
    /**
     * Intro paints counted since the spin began; resetRound zeroes it.
     */
    int introFrames;
    boolean noMoneyShown;
    boolean singleBetShown;
    boolean exitPrompt;
    int totalPayout = 0;
    int spinSpeed = 2;
    /**
     * Paints the no-money box has been shown; it closes at 15, about 1.1 s at 75 ms per paint.
     */
    int noMoneyFrames;
    int previousBalance;
    /**
     * Paints since landing; settlement runs at 100, about 7.5 s.
     */
    int landedFrames;
    /**
     * Makes the bet.png load run only once, on the first paint.
     */
    boolean backgroundLoaded;
    // rows: pocket number, ball x, ball y where the ball stops for that number
    int[][] wheelTable = new int[][]{{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36}, {90, 21, 103, 74, 103, 34, 90, 45, 50, 26, 38, 62, 62, 79, 21, 98, 26, 98, 34, 101, 20, 104, 29, 62, 29, 101, 83, 86, 45, 42, 58, 23, 93, 23, 95, 70, 70}, {49, 88, 88, 41, 72, 111, 111, 42, 119, 60, 113, 122, 38, 118, 72, 60, 101, 101, 49, 68, 80, 80, 56, 38, 104, 92, 44, 113, 118, 44, 121, 68, 52, 92, 104, 39, 121}};
    /**
     * Orbit position from 0 to 60; nothing resets it between rounds, so each spin continues from
     * where the last ball stopped.
     */
    int ballStep = 59;
    /**
     * Vertical shift subtracted from the table and prompt layouts; 0 here.
     */
    int yOffset = 0;
    BitmapFont2 textWriter;

    public RouletteCanvas(Clock midlet) {
        this.screenHeight = 160;
        this.screenWidth = 128;
        this.midlet = midlet;
        this.setFullScreenMode(true);
        this.wheel = new TableRenderer(this);
        this.markers = new BetAmountLabel[this.maxBets];
        this.bets = new BetSlot[this.maxBets];
        this.chips = new ChipBet[this.maxBets];
        this.outsideBets = new OutsideBet[this.maxOutsideBets];
        this.cursor = new Ball(this);
        this.random = new Random();
        // midlet.soundPlayer must already exist here; Clock creates it before building this
        // canvas.
        midlet.soundPlayer.loadMusic();
        textWriter = new BitmapFont2();
        // Started last so the first timer repaint, 10 ms later, finds the renderer, cursor and
        // arrays in place.
        this.startTimer();

    }

    private void startTimer() {
        // The null check keeps a second call from scheduling a second repaint loop.
        if(this.timer == null) {
            this.timer = new Timer();
            repaintTask = new RepaintTask(this);
            // First run after 10 ms, then every 75 ms, about 13 paints a second. Animation
            // counters advance per paint, so the extra paints from key presses speed them up
            // slightly.
            this.timer.schedule(this.repaintTask, 10L, 75L);
        }
    }


    /**
     * Runs after every key press, so a betLevel change reaches betAmount before the next paint;
     * any other level leaves betAmount unchanged.
     */
    private void updateBetAmount() {
        if(this.betLevel == 0) {
            this.betAmount = 5;
        } else if(this.betLevel == 1) {
            this.betAmount = 25;
        } else if(this.betLevel == 2) {
            this.betAmount = 100;
        } else if(this.betLevel == 3) {
            this.betAmount = 500;
        }

    }

    protected final void paint(Graphics g) {
        g.setClip(0, 0, 176, 208);
        g.setColor(255, 255, 255);
        // The fill uses the real canvas size, so area outside the 128×160 layout is cleared white.
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        // Loaded lazily on the first paint; a failed load is ignored and not retried, because the
        // flag is set either way.
        if(!backgroundLoaded) {


            try {

                Images.betImage=Image.createImage("/Screentwo/bet.png");
            } catch(Exception e) {
            }
            backgroundLoaded=true;
        }
        if(this.screenState == 3) {
            // Wheel before ball so the ball sits on top; drawIntro also sets spinning and adjusts
            // ballRadius, which drawBall reads in the same paint.
            this.drawIntro(g);
            this.drawBall(g);
        }
        if(this.screenState == 2) {
            this.wheel.paint(g);
            // Markers, then cursor, then labels: amounts and counts are drawn over the cursor so
            // it does not hide them.
            this.drawMarkers(g);
            this.cursor.draw(g);
            this.drawMarkerLabels(g);
        }
        if(this.screenState == 1) {
            this.drawTable(g);
            this.drawBalance(g);
        }
        // Overlays come last so they cover the current screen; the no-money box counts its own
        // paints and closes itself.
        if(this.noMoneyShown) {
            ++this.noMoneyFrames;
            this.drawNoMoneyMessage(g);
            if(this.noMoneyFrames == 15) {
                this.noMoneyShown = false;
                this.noMoneyFrames = 0;
            }
        }
        // keyReleased clears singleBetShown, so this box stays only while the key is held.
        if(this.singleBetShown) {
            this.drawSingleBetMessage(g);
        }
        if(this.exitPrompt) {
            this.drawExitPrompt(g);
        }

    }


    /**
     * ballLanded, spinning, ballRadius and ballStep are not reset here; keyPressed resets the
     * first two when a spin starts, and drawBall resets the radius.
     */
    private void resetRound() {
        this.frameCounter = 0;
        this.introFrames = 0;
        this.targetX = 0;
        this.targetY = 0;
        this.winningNumber = -1;
        this.landedFrames = 0;
    }

    private void settleBets() {
        int i;
        // Each bet decides its own hit through markWinning; a hit credits payout × units × stake.
        // Stakes were already taken by deductBet, so a losing bet credits nothing. Example: payout
        // 2, multiplier 3, stake 25 adds 150.
        for(i = 0; i < this.betCount; ++i) {
            if(this.bets[i] != null) {
                this.bets[i].markWinning();
                if(this.bets[i].covered) {
                    this.bets[i].computePayout();
                    this.balance += this.bets[i].payout * this.bets[i].multiplier * this.bets[i].stake;
                }
            }
        }

        // chipCount equals chipWinCount, so this loop covers every outside bet.
        for(i = 0; i < this.chipCount; ++i) {
            if(this.outsideBets[i] != null) {
                this.outsideBets[i].markWinning();
                if(this.outsideBets[i].isWinning) {
                    this.outsideBets[i].computePayout();
                    this.balance += this.outsideBets[i].payout * this.outsideBets[i].unitSize * this.outsideBets[i].stake;
                }
            }
        }

    }

    private void computeTotalPayout() {
        // Sums every stake on the table and adds the balance, which gives the balance as it was
        // before betting. Example: from 500, two presses of 5 leave 490, and the total is 10 + 490
        // = 500. drawBall and drawBalance compare the settled balance against it.
        this.totalPayout = 0;

        // One loop covers both arrays; slots past each kind's count are null and skipped.
        for(int i = 0; i < this.betCount + this.chipCount; ++i) {
            if(this.bets[i] != null) {
                this.totalPayout += this.bets[i].multiplier * this.bets[i].stake;
            }

            if(this.outsideBets[i] != null) {
                this.totalPayout += this.outsideBets[i].unitSize * this.outsideBets[i].stake;
            }
        }

        this.totalPayout += this.balance;
    }

    private void drawNoMoneyMessage(Graphics graphics) {
        // The black rectangle is one pixel larger on every side, which forms a border around the
        // green box.
        graphics.setColor(0, 0, 0);
        graphics.fillRect(4, this.screenHeight / 2 - 21, this.screenWidth - 8, 62);
        graphics.setColor(0, 153, 0);
        graphics.fillRect(5, this.screenHeight / 2 - 20, this.screenWidth - 10, 60);
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        textWriter.drawText(graphics, "You have no more  ", this.screenWidth / 2, this.screenHeight / 2 - 12, 5, 6);
        textWriter.drawText(graphics, "money to place", this.screenWidth / 2, this.screenHeight / 2 + 2, 5, 6);
        textWriter.drawText(graphics, "the bet", this.screenWidth / 2, this.screenHeight / 2 + 14, 5, 6);

    }

    private void drawSingleBetMessage(Graphics graphics) {
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0, 0, 0);
        graphics.fillRect(4, this.screenHeight / 2 - 21, this.screenWidth - 8, 42);
        graphics.setColor(0, 153, 0);
        graphics.fillRect(5, this.screenHeight / 2 - 20, this.screenWidth - 10, 40);
        graphics.setColor(255, 255, 255);
        textWriter.drawText(graphics, "Place atleast a", this.screenWidth / 2, this.screenHeight / 2 - 12, 5, 6);
        textWriter.drawText(graphics, "single bet ", this.screenWidth / 2, this.screenHeight / 2 + 2, 5, 6);
    }

    private void drawMarkers(Graphics graphics) {
        int i;
        for (i = 0; i < this.betCount; ++i) {
            if (this.markers[i] != null) {
                this.markers[i].paintLabel(graphics);
            }
        }
        for (i = 0; i < this.chipCount; ++i) {
            if (this.chips[i] != null) {
                this.chips[i].drawChip(graphics);
            }
        }
    }

    private void drawMarkerLabels(Graphics graphics) {
        int i;
        for (i = 0; i < this.betCount; ++i) {
            if (this.markers[i] != null) {
                this.markers[i].paintAmount(graphics);
            }
        }
        for (i = 0; i < this.chipCount; ++i) {
            if (this.chips[i] != null) {
                this.chips[i].drawChipCount(graphics);
            }
        }
    }

    private void spinWheel() {
        this.randomValue = Math.abs(this.random.nextInt());
        this.winningIndex = this.randomValue % 37;
        if(this.winningIndex == 37) {
            this.winningNumber = 36;
        } else {
            this.winningNumber = this.winningIndex;
        }

        // Column i of wheelTable holds pocket i, so the scan up to winningNumber finds the stop
        // point on its last pass. Example: pocket 0 gives target (90, 49).
        for(int i = 0; i <= this.winningNumber; ++i) {
            if(this.wheelTable[0][i] == this.winningNumber) {
                this.targetX = this.wheelTable[1][i];
                this.targetY = this.wheelTable[2][i];
            }
        }

    }


    private void drawTable(Graphics g) {
        g.setColor(0, 153, 0);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        g.drawImage(Images.panelImages[0], 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Images.panelImages[1], this.screenWidth / 2, 45 - this.yOffset, Graphics.HCENTER | Graphics.TOP);
        int dx = 15;
        int i;
        for(i = 0; i < 3; ++i) {
            // Three score panels side by side from x = 15, each stepped by the width of the first.
            g.drawImage(Images.scoreImages[i], dx, this.screenHeight - (75 + this.yOffset), Graphics.LEFT | Graphics.TOP);
            dx += Images.scoreImages[0].getWidth();
        }

        dx = 15;
        for(i = 0; i < 4; ++i) {
            g.drawImage(Images.rChipImages[i], dx, this.screenHeight - (105 + this.yOffset), Graphics.LEFT | Graphics.TOP);
            // Every chip gets its rChip image, and all but the selected betLevel are then covered
            // by chipImages, so only the selected chip shows the rChip version.
            if(i != this.betLevel) {
                g.drawImage(Images.chipImages[i], dx, this.screenHeight - (105 + this.yOffset), Graphics.LEFT | Graphics.TOP);
            }

            dx += Images.chipImages[0].getWidth();
        }

        g.drawImage(Images.buttonImages[2], 6, this.screenHeight - (27 + this.yOffset), Graphics.LEFT | Graphics.TOP);
        // The right button image shows whether autoSpin is set.
        if(this.autoSpin) {
            g.drawImage(Images.buttonImages[1], this.screenWidth - 57, this.screenHeight - (27 + this.yOffset), Graphics.LEFT | Graphics.TOP);
        } else {
            g.drawImage(Images.buttonImages[3], this.screenWidth - 57, this.screenHeight - (27 + this.yOffset), Graphics.LEFT | Graphics.TOP);
        }

    }

    private void drawBalance(Graphics g) {
        g.setColor(0, 0, 0);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        if(!this.resultShown) {
            // Fields at x 30, 65 and 100 show the balance, the stake per press and the last win;
            // before any round the win reads 0.
            textWriter.drawText(g, "" + this.balance, 30, this.screenHeight - (55 + this.yOffset), 5, 6);
            textWriter.drawText(g, "" + this.betAmount, 65, this.screenHeight - (55 + this.yOffset), 5, 6);
            textWriter.drawText(g, "0", 100, this.screenHeight - (55 + this.yOffset), 5, 6);
        }

        if(this.resultShown) {
            textWriter.drawText(g, "" + this.betAmount, 65, this.screenHeight - (55 + this.yOffset), 5, 6);
            // Result display for 100 paints (7.5 s): blue when the balance at least matches
            // totalPayout, red when it fell short.
            ++this.frameCounter;
            if(this.frameCounter < 100) {
                if(this.balance >= this.totalPayout) {
                    g.setColor(0, 0, 255);
                } else if(this.balance < this.totalPayout) {
                    g.setColor(255, 0, 0);
                }

                // The win figure is hidden when frameCounter % 4 == 3, so it blinks once every 4
                // paints (300 ms).
                if(this.frameCounter % 4 == 0 || this.frameCounter % 4 == 1 || this.frameCounter % 4 == 2) {
                    if(this.lastWin <= 0) {
                        this.lastWin = 0;
                    }
                    textWriter.drawText(g, "" + this.lastWin, 100, this.screenHeight - (55 + this.yOffset), 5, 6);
                }

                g.setColor(0, 0, 0);
                // The balance from before settlement shows during the display; after 100 paints
                // the settled balance replaces it and the win field returns to 0.
                textWriter.drawText(g, "" + this.previousBalance, 30, this.screenHeight - (55 + this.yOffset), 5, 6);
            } else if(this.frameCounter > 100) {
                textWriter.drawText(g, "" + this.balance, 30, this.screenHeight - (55 + this.yOffset), 5, 6);
                textWriter.drawText(g, "0", 100, this.screenHeight - (55 + this.yOffset), 5, 6);
            }
        }

    }

    /**
     * ballStep steps through 60..0, one step per paint before the spin and every other paint
     * during it. Each step moves the ball 6 degrees, so 60 steps make one lap.
     */
    private void drawBall(Graphics g) {
        int angle;
        // Once landed, ballStep stops changing, so the ball stays on its target.
        if(!this.ballLanded && !this.spinning) {
            if(this.ballStep <= 0) {
                this.ballStep = 60;
            } else {
                --this.ballStep;
            }
        } else if(!this.ballLanded && this.spinning && this.frameCounter % 2 == 0) {
            if(this.ballStep <= 0) {
                this.ballStep = 60;
            } else {
                --this.ballStep;
            }
        }

        // Example: ballStep 60 gives 90 degrees, the top of the orbit at (62, 25); ballStep 45
        // gives 180, the left side at (7, 80). A falling ballStep raises the angle, and results
        // above 359 wrap, so ballStep 0 also gives 90.
        angle = 360 - 6 * this.ballStep + 90;
        if(angle >= 360) {
            angle -= 360;
        }

        // Centre (62,80) with radius ballRadius; the trig table values are divided by 10000. y is
        // subtracted because screen y grows downward.
        this.ballX = 62 + (TrigTables.cosineTable[angle] * this.ballRadius / 10000);
        this.ballY = 80 - (TrigTables.sineTable[angle] * this.ballRadius / 10000);
        g.drawImage(Images.ballImage, this.ballX, this.ballY, Graphics.LEFT | Graphics.TOP);
        // Landing needs an exact pixel match with the target at radius 42, so each wheelTable stop
        // point must lie on that orbit's integer path; the music stops on landing.
        if(this.spinning && this.ballX == this.targetX && this.ballY == this.targetY && this.ballRadius == 42) {
            this.ballLanded = true;
            SoundPlayer.stopPlayer(this.midlet.soundPlayer.player);

        }

        if(this.ballLanded) {
            ++this.landedFrames;
            if(this.landedFrames == 100) {
                // Snapshot taken before settleBets credits any winnings. drawBalance shows it
                // during the result display.
                this.previousBalance = this.balance;
                this.settleBets();
                this.autoSpin = false;
                this.screenState = 1;
                this.resultShown = true;
                this.ballRadius = 55;
                // On a win lastWin is the credited amount; on a loss it is balance minus
                // totalPayout, that is minus the stakes. Example: 10 staked from 500 with no hit
                // gives 490 - 500 = -10, which drawBalance shows as 0.
                if(this.previousBalance < this.balance) {
                    this.lastWin = this.balance - this.previousBalance;
                } else if(this.previousBalance >= this.balance) {
                    this.lastWin = this.balance - this.totalPayout;
                }

                // clearBets must come after settleBets, which reads the bets. resetRound zeroes
                // frameCounter for drawBalance's 100-paint result display.
                unloadWheelImages();
                this.resetRound();
                this.clearBets();
            }
        }

    }

    private void drawIntro(Graphics g) {
        ++this.frameCounter;
        g.setColor(0, 153, 0);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        this.spinning = true;
        // The wheel image cycles through frames 0 to 3, one step every other paint, for the first
        // 150 paints.
        if(this.frameCounter < 150 && this.frameCounter % 2 == 0) {
            if(this.wheelFrame == 3) {
                this.wheelFrame = 0;
            } else {
                ++this.wheelFrame;
            }
        }

        // After 150 paints it keeps cycling until it reaches frame 0 and then holds there, while
        // the orbit shrinks from 55 to 42 at one pixel per 10 paints, so landing takes at least
        // 130 more paints.
        if(this.frameCounter > 150 && this.wheelFrame != 0) {
            if(this.frameCounter % 2 == 0) {
                if(this.wheelFrame == 3) {
                    this.wheelFrame = 0;
                } else {
                    ++this.wheelFrame;
                }
            }
        } else if(this.frameCounter > 150 && this.wheelFrame == 0) {
            this.spinning = true;
            if(this.ballRadius > 42 && this.frameCounter % 10 == 0) {
                --this.ballRadius;
            }
        }

        if(this.spinning) {
            ++this.introFrames;
            if(this.introFrames % 20 == 0) {
                ++this.spinSpeed;
            }

            // The pocket is drawn on the 100th intro paint, while the radius is still 55, so the
            // target is set before a landing is possible.
            if(this.introFrames == 100) {
                this.spinWheel();
            }
        }

        g.drawImage(Images.wheelImages[this.wheelFrame], this.screenWidth / 2, this.screenHeight / 2 + 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * A press on a cell that already holds a bet of the same stake, at the same board scroll,
     * stacks one more unit instead of adding a marker. markers and bets share an index because
     * markerIndex advances with betCount.
     */
    private void checkBetMatch() {
        // At most one entry can match: placeBet adds an entry only when none matched, and a
        // different stake on the same cell makes a separate entry.
        this.markerMatched = false;
        for(int i = 0; i < this.betCount; ++i) {
            if(this.markers[i] != null && this.bets[i] != null && this.markers[i].posX == this.cursor.x && this.markers[i].posY == this.cursor.y && this.markers[i].imageX == this.wheel.imageX && this.markers[i].imageY == this.wheel.imageY && this.bets[i].stake == this.betAmount) {
                this.markerMatched = true;
                ++this.markers[i].amount;
                ++this.bets[i].multiplier;
            }
        }

    }

    /**
     * Same stacking for outside bets. chips and outsideBets share an index because chipWinCount
     * advances with chipCount.
     */
    private void checkChipMatch() {
        this.chipMatched = false;

        for(int i = 0; i < this.chipWinCount; ++i) {
            if(this.chips[i] != null && this.outsideBets[i] != null && this.chips[i].x == this.cursor.x && this.chips[i].y == this.cursor.y && this.chips[i].imageX == this.wheel.imageX && this.chips[i].imageY == this.wheel.imageY && this.outsideBets[i].stake == this.betAmount) {
                this.chipMatched = true;
                ++this.chips[i].count;
                ++this.outsideBets[i].unitSize;
            }
        }

    }

    private void deductBet() {
        // Called only after placeBet and only when the balance covers betAmount, so every press,
        // stacked or new, costs one stake and betting never drives the balance negative.
        this.balance -= this.betAmount;
    }

    private void drawExitPrompt(Graphics graphics) {
        graphics.setColor(0, 153, 0);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        graphics.drawImage(Images.panelImages[0], 0, 0, Graphics.LEFT | Graphics.TOP);
        graphics.drawImage(Images.panelImages[1], this.screenWidth / 2, 52, Graphics.HCENTER | Graphics.TOP);
        graphics.setColor(255, 255, 255);
        textWriter.drawText(graphics, "Do you want to", this.screenWidth / 2, this.screenHeight - (95 + this.yOffset), 5, 6);
        textWriter.drawText(graphics, "go back?", this.screenWidth / 2, this.screenHeight - (80 + this.yOffset), 5, 6);
        // Yes is at the left and No at the right, matching keyPressed, where -6 confirms and -7
        // cancels.
        textWriter.drawText(graphics, "Yes", 25, this.screenHeight - (42 + this.yOffset), 5, 6);
        textWriter.drawText(graphics, "No ", this.screenWidth - 20, this.screenHeight - (42 + this.yOffset), 5, 6);
    }

    private void clearBets() {
        // Nulls every slot up to capacity, not just the used ones, then zeroes all four counters;
        // settleBets and computeTotalPayout skip null slots.
        for(int i = 0; i < this.maxBets; ++i) {
            if(this.bets[i] != null) {
                this.bets[i] = null;
            }
            if(this.outsideBets[i] != null) {
                this.outsideBets[i] = null;
            }
            if(this.markers[i] != null) {
                this.markers[i] = null;
            }
            if(this.chips[i] != null) {
                this.chips[i] = null;
            }
        }

        this.betCount = 0;
        this.chipCount = 0;
        this.markerIndex = 0;
        this.chipWinCount = 0;
    }

    private void collectBets() {
        // Refunds units × stake for every bet, e.g. three stacked units of 25 return 75. The
        // arrays are left filled; keyPressed calls clearBets right after to null them.
        for(int i = 0; i < this.betCount + this.chipCount; ++i) {
            if(this.bets[i] != null) {
                this.balance += this.bets[i].multiplier * this.bets[i].stake;
            }
            if(this.outsideBets[i] != null) {
                this.balance += this.outsideBets[i].unitSize * this.outsideBets[i].stake;
            }
        }

        this.betCount = 0;
        this.chipCount = 0;
        this.markerIndex = 0;
        this.chipWinCount = 0;
    }

    private void placeBet() {
        // Board cells lie left of screenWidth - 3·cellHeight/2 and above imageY + 7·cellWidth/2;
        // anything else is an outside bet. With integer division, cellHeight 16 puts the edge at x
        // = 104.
        if(this.cursor.x <= this.screenWidth - 3 * this.wheel.cellHeight / 2 && this.cursor.y <= this.wheel.imageY + 7 * this.wheel.cellWidth / 2) {
            this.checkBetMatch();
            if(!this.markerMatched) {
                // New entries go at the shared index of each pair, which keeps markers/bets and
                // chips/outsideBets aligned.
                this.markers[this.markerIndex] = new BetAmountLabel(this, this.cursor.x, this.cursor.y, this.wheel.imageX, this.wheel.imageY);
                this.bets[this.betCount] = new BetSlot(this, this.cursor.x, this.cursor.y, this.wheel.imageX, this.wheel.imageY, this.betAmount);
                ++this.markerIndex;
                ++this.betCount;
            }

        } else {
            this.checkChipMatch();
            if(!this.chipMatched) {
                this.chips[this.chipWinCount] = new ChipBet(this, this.cursor.x, this.cursor.y, this.wheel.imageX, this.wheel.imageY);
                this.outsideBets[this.chipCount] = new OutsideBet(this, this.cursor.x, this.cursor.y, this.wheel.imageX, this.wheel.imageY, this.betAmount);
                ++this.chipWinCount;
                ++this.chipCount;
            }
        }
    }

    private static void loadWheelImages() {
        System.out.println("Load wheel");
        // Wheel frames are loaded only for the spin; a failed load is printed and stops the
        // remaining loads.
        try {
            Images.wheelImages[0]=Image.createImage("/thirdScreen/w1.png");
            System.out.println("wheel 1 loded");
            Images.wheelImages[1]=Image.createImage("/thirdScreen/w2.png");
            System.out.println("wheel 2 loded");
            Images.wheelImages[2]=Image.createImage("/thirdScreen/w3.png");
            System.out.println("wheel 3 loded");
            Images.wheelImages[3]=Image.createImage("/thirdScreen/w4.png");
            System.out.println("wheel 4 loded");
        } catch(Exception e) {
            System.out.println("Exception in WheelLoded = " + e);
        }
    }

    private static void unloadWheelImages() {
        try {
           // Each slot is pointed at bet.png, so Images no longer holds the four wheel frames and
           // they can be garbage collected.
           Images.wheelImages[0] = Image.createImage("/Screentwo/bet.png");
           Images.wheelImages[1] = Image.createImage("/Screentwo/bet.png");
           Images.wheelImages[2] = Image.createImage("/Screentwo/bet.png");
           Images.wheelImages[3] = Image.createImage("/Screentwo/bet.png");
        } catch(Exception e) {
            System.out.println("Exception in WheelLoded = " + e);
        }
         System.out.println("Unload wheels");
    }

    public final void keyReleased(int keyCode) {
        switch (keyCode) {
            case -6:
                // Releasing -6 on an empty board hides the single-bet message that the press
                // showed.
                if (this.screenState == 2 && this.betCount + this.chipCount == 0) {
                    this.singleBetShown = false;
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
                // -7 leaves the prompt, leaves the board (setting autoSpin only if bets exist),
                // opens the exit prompt, or, when autoSpin is set on the table, refunds and clears
                // the bets.
                if ((this.exitPrompt && this.screenState == 1) || this.screenState == 4) {
                    this.exitPrompt = false;
                    this.screenState = 1;
                    break;
                } else if (this.screenState == 2) {
                    if (this.betCount + this.chipCount <= 0) {
                        this.autoSpin = false;
                    } else {
                        this.autoSpin = true;
                    }
                    this.screenState = 1;
                    break;
                } else if (this.screenState == 1 && !this.autoSpin) {
                    this.exitPrompt = true;
                    this.screenState = 4;
                    break;
                } else if (this.screenState == 1 && this.autoSpin) {
                    this.collectBets();
                    this.clearBets();
                    this.autoSpin = false;
                    break;
                }
                break;
            case -6:
                if (this.screenState == 1) {
                    // On the table, -6 opens the board only if the balance covers one stake.
                    if (this.balance >= this.betAmount) {
                        this.screenState = 2;
                    } else {
                        this.noMoneyShown = true;
                    }
                } else if (this.screenState == 2 && this.betCount + this.chipCount > 0) {
                    // Spin start: loads the wheel, homes the cursor, resets the horizontal board
                    // scroll to -34 and the landing flags, starts the music loop, and records
                    // totalPayout after every stake has been deducted.
                    loadWheelImages();
                    this.cursor.x = this.cursor.homeX;
                    this.cursor.y = this.cursor.homeY;
                    this.wheel.imageX = -34;
                    this.ballLanded = false;
                    this.spinning = false;
                    this.frameCounter = 0;
                    this.midlet.soundPlayer.playLoop(-1, this.midlet.soundPlayer.player);
                    this.screenState = 3;
                    this.computeTotalPayout();
                } else if (this.screenState == 2 && this.betCount + this.chipCount == 0) {
                    this.singleBetShown = true;
                }
                // In the exit prompt (state 4) none of the branches above apply, so -6 returns to
                // the menu.
                if (this.exitPrompt) {
                    this.exitPrompt = false;
                    this.midlet.menuScreen.screenState = 0;
                    this.midlet.showMenu();
                    break;
                }
                break;
            case -5:
            case KEY_NUM5:
                if (this.screenState == 2) {
                    // The balance is checked before each press, and the bet is stored before its
                    // stake is taken.
                    if (this.balance >= this.betAmount) {
                        this.placeBet();
                        this.deductBet();
                    } else {
                        this.noMoneyShown = true;
                    }
                }
                break;
            case -4:
            case KEY_NUM6:
                // On the table, left and right change the chip level within 0 to 3; on the board
                // they move the cursor.
                if (this.screenState == 1 && this.betLevel < 3) {
                    this.betLevel++;
                }
                if (this.screenState == 2) {
                    this.cursor.moveRight();
                    break;
                }
                break;
            case -3:
            case KEY_NUM4:
                if (this.screenState == 1 && this.betLevel > 0) {
                    this.betLevel--;
                }
                if (this.screenState == 2) {
                    this.cursor.moveLeft();
                    break;
                }
                break;
            case -2:
            case KEY_NUM8:
                if (this.screenState == 2) {
                    this.cursor.moveDown();
                    break;
                }
                break;
            case -1:
            case KEY_NUM2:
                if (this.screenState == 2) {
                    this.cursor.moveUp();
                    break;
                }
                break;
        }
        // Every key press updates betAmount and paints at once instead of waiting for the timer.
        this.updateBetAmount();
        this.refresh();
    }

    private void refresh() {
        // serviceRepaints blocks until the pending paint finishes, so the key's state changes are
        // drawn before keyPressed returns.
        this.repaint();
        this.serviceRepaints();
    }

}
