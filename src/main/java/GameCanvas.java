/*
 * Draws the menu-side screens and drives them from key presses. screenState picks what paint
 * draws: 0 main menu, 1 rules, 2 options, 3 confirmation, 4 about, 5 pause menu. keyPressed
 * changes indexes, cursor y values and screenState, then refresh repaints synchronously. Each
 * selected index and its arrow y move together and must stay paired. Starting play goes through
 * Clock: openTable sets clock.paused and configures clock.canvas, and the options screen writes
 * the sound choice into clock.soundPlayer while painting.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements CommandListener {
    Clock clock;
    BitmapFont2 textRenderer;
    BitmapFont menuText;
    int width;
    int height;
    int screenState; //current screen identifier
    /**
     * drawRules restarts this from scrollY on every paint and adds 15 per line, so only scrollY
     * persists between frames.
     */
    int rulesY;  // rules screen vertical position
    /**
     * Set to 35 on entering rules. Up keys raise it to at most 40 and down keys lower it to at
     * least -395, in steps of 5.
     */
    int scrollY;  // scroll offset for rules screen
    int selectedItem; // selected menu item index
    int soundOption = 1; // sound setting (off/on), on like SoundPlayer.soundOn
    /**
     * 60 on the sound row and 75 on BACK; keyPressed and toggleSound only ever produce these two
     * values.
     */
    int optionArrowY; // cursor position in options menu
    /**
     * Always 38 + 15 * selectedItem, so item 5 sits at 113; keyPressed updates both together.
     */
    int menuArrowY; // cursor position in main menu
    /**
     * Likewise 58 + 15 * pauseItem, which gives 88 for item 2.
     */
    int pauseArrowY; // cursor position in pause menu
    int pauseItem; // selected pause menu item index

    public GameCanvas(Clock clock) {
        width = 128;
        height = 160;
        rulesY = 55;
        scrollY = 55;
        selectedItem = 0;
        optionArrowY = 60;
        menuArrowY = 38;
        pauseArrowY = 58;
        this.clock = clock;
        setFullScreenMode(true);
        textRenderer = new BitmapFont2();
        menuText = new BitmapFont();
    }

    private void drawBackdrop(Graphics graphics) {    //draw the background image centered
        graphics.drawImage(Images.betImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    private void drawMainMenu(Graphics graphics) {
        String[] mainItems = {"PLAY", "HELP", "OPTION", "MOREAPPS", "ABOUT", "EXIT"};
        drawBackdrop(graphics);
        // Pointers sit curX either side of centre, ten pixels per letter; HELP gives 40, putting
        // them at x 24 and 104. Item 3 is fixed at 60 because its eight letters would give 80 and
        // put the left pointer at -16.
        int curX = mainItems[selectedItem].length() * 10;
        if (selectedItem == 3) {
            curX = 60;
        }

        graphics.drawImage(Images.pointerImage, width / 2 - curX, menuArrowY, Graphics.HCENTER | Graphics.TOP);
        graphics.drawImage(Images.pointerImage, width / 2 + curX, menuArrowY, Graphics.HCENTER | Graphics.TOP);
        // Text rows start at 37 and step 15, one pixel above the 38 + 15k arrow rows.
        int itemY = 37;
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        for (int k = 0; k < mainItems.length; k++) {
            menuText.drawText(graphics, mainItems[k], width / 2, itemY, 5, 6);
            itemY += 15;
        }
    }

    private void drawAbout(Graphics graphics) {
        drawBackdrop(graphics);
        graphics.drawImage(Images.logoImage, width / 2, 22, Graphics.HCENTER | Graphics.TOP);
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        // Each line is drawn 10 above lineY; after index 4 the gap grows to 25, pushing the last
        // line lower.
        int lineY = 53;
        String[] aboutText = {"www.gamestudio.example", "", "Symbian|Java Games", "BREW |Win CE| Palm os", "info@gamestudio.example", "Copyright 2007"};
        for (int i = 0; i < aboutText.length; i++) {
            textRenderer.drawText(graphics, aboutText[i], width / 2, lineY - 10, 5, 6);
            if (i == 4) {
                lineY += 25;
            } else {
                lineY += 15;
            }
        }
        textRenderer.drawText(graphics, "Back", width - 17, height - 12, 5, 6);
    }

    private void drawRules(Graphics graphics) {
        drawBackdrop(graphics);
        rulesY = scrollY;
        // Clip limits the list to y 30 through height - 20, hiding lines scrolled past either
        // edge.
        graphics.setClip(0, 30, 216, height - 50);
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        String[] rules = {
            "Game Rules", "To win at roulette", "the player needs", "to predict where the", "ball will land after",
			"each spin. This is","by no means easy.","In fact, luck plays","an important part in",
			"this game.","","The payouts", "","Inside bets", "1(Straightup)pays35:1", "2(Split Bet)pays17:1", "3(Street Bet)pays11:1", "4(Corner) pays 8:1",
            "6 bet pays 5:1", "", "Outside bets", "12(Column) pays 2:1", "12(Dozen) pays 2:1", "Red/Black pays 1:1",
            "Even/Odd pays 1:1", "1-18/19-36 pays 1:1", "", "Controls", "Joystick/5 - bet", "Up/2 - Move Up",
            "Down/8 - Move Down", "Left/4 - Move Left", "Right/6 - Move Right"
 		};
        for (int i = 0; i < rules.length; i++) {
            // Indexes 0, 11 and 27 are the headings drawn blue, and 13 and 20 the magenta
            // sub-headings; inserting a line shifts these.
            if (i == 0 || i == 11 || i == 27) {
                graphics.setColor(0, 0, 255);
            } else if (i == 13 || i == 20) {
                graphics.setColor(255, 0, 255);
            } else {
                graphics.setColor(0, 0, 0);
            }
            textRenderer.drawText(graphics, rules[i], width / 2, rulesY, 5, 6);

            rulesY += 15;
        }
        // The earlier clip ends at y 140 and would hide the Back label at height - 11, so a new
        // clip that includes it is set first.
        graphics.setClip(12, 100, 216, 100);
        textRenderer.drawText(graphics, "Back", width - 26, height - 11, 5, 6);
    }

    private void drawOptions(Graphics graphics) {
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        int cursorOffset;
        // The sound row gets wider pointers (50) than BACK (40).
        if (optionArrowY == 60) {
            cursorOffset = 50;
        } else {
            cursorOffset = 40;
        }
        drawBackdrop(graphics);
        graphics.setColor(0, 0, 0);
        graphics.drawImage(Images.pointerImage, width / 2 - cursorOffset, optionArrowY, Graphics.HCENTER | Graphics.TOP);
        graphics.drawImage(Images.pointerImage, width / 2 + cursorOffset, optionArrowY, Graphics.HCENTER | Graphics.TOP);
        menuText.drawText(graphics, "SOUND", 50, height / 2 - 20, 5, 6);
        // The setting reaches clock.soundPlayer only here, during paint, so a toggle takes effect
        // on the repaint that keyPressed forces.
        if (soundOption == 0) {
            menuText.drawText(graphics, "OFF", 95, height / 2 - 20, 5, 6);
            clock.soundPlayer.soundOn=0;
        }
        if (soundOption == 1) {
            clock.soundPlayer.soundOn=1;
            menuText.drawText(graphics, "ON", 95, height / 2 - 20, 5, 6);
        }

        menuText.drawText(graphics, "BACK", width / 2, height / 2 - 5, 5, 6);
    }

    private void refresh() {
        repaint();
        // serviceRepaints blocks until the queued paint has run, so each key's redraw finishes
        // before keyPressed returns.
        serviceRepaints();
    }

    public final void commandAction(Command command, Displayable displayable) {
    }

    public final void hideNotify() {
    }

    public final void showNotify() {
    }

    private void drawConfirm(Graphics graphics) {
        drawBackdrop(graphics);
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0, 0, 0);
        int lineY = 30;
        String[] confirmText = {"This URL will be ", "opened in a new ", "Window", "Are you sure? ", ""};
        for (int i = 0; i < confirmText.length; i++) {
            textRenderer.drawText(graphics, confirmText[i], width / 2, lineY, 5, 6);
            lineY += 15;
        }
        textRenderer.drawText(graphics, "No", width - 26, height - 11, 5, 6);
        textRenderer.drawText(graphics, "Yes", 26, height - 11, 5, 6);
    }

    private void leaveGame() {
        clock.openWebsite();
        clock.exitApp();
    }

    private void drawPauseMenu(Graphics graphics) {
        graphics.drawImage(Images.panelImages[1], width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        String[] pauseOptions = {"COUNTINUE", "NEWGAME", "BACK"};
        // Indexed by pauseItem, so it needs one entry per option.
        int[] cursorOffsets = {50, 40, 30};
        graphics.drawImage(Images.pointerImage, width / 2 - cursorOffsets[pauseItem], pauseArrowY, Graphics.HCENTER | Graphics.TOP);
        graphics.drawImage(Images.pointerImage, width / 2 + cursorOffsets[pauseItem], pauseArrowY, Graphics.HCENTER | Graphics.TOP);
        int itemY = height / 2 - 23;
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        for (int i = 0; i < pauseOptions.length; i++) {
            if (i == pauseItem) {
                graphics.setColor(255, 255, 255);
            } else {
                graphics.setColor(0, 0, 0);
            }
            textRenderer.drawText(graphics, pauseOptions[i], width / 2, itemY, 5, 6);
            itemY += 15;
        }
    }

    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, 176, 208);
        // The backdrop is drawn here and again by most screens; the pause menu draws its panel
        // over it. A screenState outside 0–5 shows only the backdrop.
        drawBackdrop(graphics);
        if (screenState == 0) {
            drawMainMenu(graphics);
            return;
        }
        if (screenState == 1) {
            drawRules(graphics);
            return;
        }
        if (screenState == 2) {
            drawOptions(graphics);
            return;
        }
        if (screenState == 4) {
            drawAbout(graphics);
            return;
        }
        if (screenState == 3) {
            drawConfirm(graphics);
            return;
        }
        if (screenState == 5) {
            drawPauseMenu(graphics);
        }
    }

    private void toggleSound() {
        // Acts only on the options screen: the sound row flips soundOption between 0 and 1, and
        // the BACK row resets the arrow to the sound row and returns to the main menu.
        if (screenState == 2) {
            if (optionArrowY == 60) {
                if (soundOption == 0) {
                    soundOption = 1;
                    return;
                }
                if (soundOption == 1) {
                    soundOption = 0;
                    return;
                }
            } else if (optionArrowY == 75) {
                optionArrowY = 60;
                screenState = 0;
            }
        }
    }

    private void openTable() {
        // paused is set before the table is shown; while it stays true, PLAY from the main menu
        // opens the pause menu. After showGame, the table canvas has its result hidden and its
        // screenState set to 1.
        clock.paused = true;
        clock.showGame();
        clock.canvas.resultShown = false;
        clock.canvas.screenState = 1;
    }

    /**
     * Main-menu items 1 to 4 share numbers with their screens, so screenState copies selectedItem,
     * with PLAY and EXIT handled apart. Entering rules resets the scroll to 35.
     */
    private void selectItem() {
        if (screenState == 0) {
            if (selectedItem == 0) {
                if (clock.paused) {
                    screenState = 5;
                } else {
                    openTable();
                }
            } else if (selectedItem == 5) {
                clock.exitApp();
            } else {
                screenState = selectedItem;
            }
            if (screenState == 1) {
                scrollY = 35;
                return;
            }
        } else {
            if (screenState == 5) {
                // NEWGAME resets the table balance to 500 before reopening, COUNTINUE reopens it
                // unchanged, and BACK returns to the main menu.
                if (pauseItem == 1) {
                    clock.canvas.balance = 500;
                    openTable();
                    return;
                }
                if (pauseItem == 0) {
                    openTable();
                    return;
                }
                if (pauseItem == 2) {
                    screenState = 0;
                    return;
                }
            }
        }
    }

    protected final void keyPressed(int keyCode) {
        switch (keyCode) {
            // Code -1 moves selections up. The main and pause cursors wrap from the first item to
            // the last, the options arrow switches rows, and the rules text moves down 5 pixels
            // while scrollY is at most 35.
            case -1:
                if (screenState == 0) {
                    if (selectedItem == 0) {
                        selectedItem = 5;
                        menuArrowY = 113;
                    } else {
                        selectedItem--;
                        menuArrowY -= 15;
                    }
                }
                if (screenState == 2) {
                    if (optionArrowY <= 60) {
                        optionArrowY = 75;
                    } else {
                        optionArrowY -= 15;
                    }
                }
                if (screenState == 1) {
                    if (scrollY <= 35) {
                        scrollY += 5;
                    }
                }

                if (screenState == 5) {
                    if (pauseItem == 0) {
                        pauseItem = 2;
                        pauseArrowY = 88;
                    } else {
                        pauseItem--;
                        pauseArrowY -= 15;
                    }
                }
                break;
            // Code -2 mirrors -1: cursors wrap from the last item to the first, and the rules text
            // moves up while scrollY is at least -390.
            case -2:
                if (screenState == 0) {
                    if (selectedItem == 5) {
                        selectedItem = 0;
                        menuArrowY = 38;
                    } else {
                        selectedItem++;
                        menuArrowY += 15;
                    }
                }
                if (screenState == 2) {
                    if (optionArrowY >= 75) {
                        optionArrowY = 60;
                    } else {
                        optionArrowY += 15;
                    }
                }
                if (screenState == 1) {
                    if (scrollY >= -390) {
                        scrollY -= 5;
                    }
                }

                if (screenState == 5) {
                    if (pauseItem == 2) {
                        pauseItem = 0;
                        pauseArrowY = 58;
                    } else {
                        pauseItem++;
                        pauseArrowY += 15;
                    }
                }
                break;
            // The options screen takes the select key as toggleSound, every other screen as
            // selectItem, so opening the options screen leaves the setting as it is.
            case -5:
            case KEY_NUM5:
                if (screenState == 2) {
                    toggleSound();
                } else {
                    selectItem();
                }
                break;
			  // Code -7 returns any other screen to the main menu and leaves the cursor indexes as
			  // they were.
			  case -7:
                 if (screenState != 0) {
                     screenState = 0;
                 }
                 break;
             // Code -6 acts only on the confirmation screen, where leaveGame calls
             // clock.openWebsite and then clock.exitApp.
             case -6:
                 if (screenState == 3) {
                     leaveGame();
                 }
                 break;
            default:
                break;
        }
        // Every key, including unhandled ones, ends with a synchronous repaint.
        refresh();
    }
}
