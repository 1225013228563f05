/*
 * Turns a menu command into changes on shared static state in Game, Session, Progress, App and
 * other helpers, keeping no state of its own. Most cases act only when region matches a mask: 80
 * (bit 16 or 64), 3 (bit 1 or 2), 32 or 64, and some act on several masks in one call. Cases
 * cooperate through fixed Game.vars slots. Command 28 fills slots 186 to 190, three of which
 * command 64 copies into slots 5 to 7. Commands 28 and 78 store slots 241, 242 and 205, which
 * commands 73 to 77 and 85 read back.
 */
package unnamed;

/**
 * Handles menu commands. {@code stage} selects the command group, {@code region}
 * holds the key flags and {@code command} the selected entry; the key flags are
 * returned unchanged.
 */
final class CommandDispatcher {
    private CommandDispatcher() { }

    static int dispatch(int stage, int region, int command) {
        switch (stage) {
            case 2:
                switch (command) {
					case 7:
                        // Only bit 64 triggers this; the menu is reset before it is reopened for
                        // the same stage at the entry held in Game.vars[0].
                        if ((region & 64) != 0) {
                            Game.resetMenu();
                            Game.openMenu(stage, Game.vars[0]);
                        }
                        break;
                }
                break;
            case 1:
                switch (command) {
                    case 27:
                        // Mask 80 accepts either bit 16 or bit 64.
                        if ((region & 80) != 0) {
                            Game.vars[194] = 0;
                            Session.mode = 3;
                            Game.applyMode();
                        }
                        break;
                    case 2:
                        if ((region & 80) != 0) {
                            Game.vars[194] = 1;
                            Session.mode = 1;
                            Game.subMode = 2;
                            // Two-level lookup: the group's offset comes from index 2 * vars[230]
                            // + 1, and the record offset from that offset + 1 + 2 * vars[200]. For
                            // group 2 and entry 3 that is offsetAt(offsetAt(5) + 7).
                            int record = Game.offsetAt(
									Game.offsetAt((Game.vars[230] << 1) + 1) +
									1 +
									(Game.vars[200] << 1));
                            // The high nibble of record byte 27 indexes the 13-entry table below;
                            // a nibble of 4 gives table value 1, which then passes through
                            // MathUtil.limit with 9.
                            Game.vars[202] = (Game.getData()[record + 27] >> 4) & 0xf;
                            final int[] nibbleValues = { 0, 8, 0, 8, 1, 7, 7, 0, 5, 2, 9, 4, 3 };
                            Game.vars[202] = nibbleValues[Game.vars[202]];
                            Game.vars[202] = MathUtil.limit(Game.vars[202], 9);
                            Game.vars[203] = 3;
                            // Byte 28 gives slots 5 and 6 from its low and high nibbles, and the
                            // low nibble of byte 27 gives slot 7; case 28 reads the same bytes
                            // into slots 186 to 188.
                            Game.vars[5] = Game.getData()[record + 28] & 0xf;
                            Game.vars[6] = (Game.getData()[record + 28] >> 4) & 0xf;
                            Game.vars[7] = Game.getData()[record + 27] & 0xf;

                            for (int i = 0; i < 256; i++) {
								Game.counters[i] = 5000;
                            }

                        }
                        break;
                    case 64:
                        if ((region & 80) != 0) {
							// Slots 186 to 188 were filled from the selected record by case 28,
							// and are copied into slots 5 to 7 before screen 24 is shown.
							Game.loadLayer(Game.firstLayer, 256, 6, false);
							Game.loadLayer(Game.secondLayer, 256, 9, false);
                            Game.vars[5] = Game.vars[186];
                            Game.vars[6] = Game.vars[187];
                            Game.vars[7] = Game.vars[188];
                            Game.showScreen(24);
                        }
                        break;
                    case 67:
                        if ((region & 80) != 0) {
                            Game.vars[184] = 0;
                            Game.setInMenu(true);
                            Game.saveProgress();
                        }
                        break;
                    case 73:
                    case 74:
                    case 75:
                    case 76:
                    case 77:

                        if ((region & 80) != 0) {

                            // When case 28 or 78 has stored a selection (slot 205 is 1), the group
                            // and entry come from slots 242 and 241; otherwise both start at 0.
                            if (Game.vars[205] == 1) {
                                Game.vars[200] = Game.vars[241];
                                Game.vars[230] = Game.vars[242];
                            } else {
                                Game.vars[200] = 0;
                                Game.vars[230] = 0;
                            }
                            Game.vars[201] = 1;
                            Game.vars[232] = 0;

                            Session.mode = 5;

                            Game.vars[194] = 0;
                            // Bit 2 of Unlocks.flags[0][0] is set whichever of the five commands
                            // ran.
                            Unlocks.flags[0][0] |= 2;

                            // Commands 73 to 77 map to difficulty 1 to 5 and starting levels 0, 2,
                            // 4, 8 and 10. Stage 3 command 10 treats reaching 2, 4, 8 or 10 as
                            // entering a new block.
                            switch (command) {
                                case 73:
                                    Game.setDifficulty(1);
                                    Progress.level = 0;
                                    break;
                                case 74:
                                    Game.setDifficulty(2);
                                    Progress.level = 2;
                                    break;
                                case 75:
                                    Game.setDifficulty(3);
                                    Progress.level = 4;
                                    break;
                                case 76:

                                    Game.setDifficulty(4);
                                    Progress.level = 8;
                                    break;
                                case 77:

                                    Game.setDifficulty(5);
                                    Progress.level = 10;
                                    break;
                            }
                            Game.setInMenu(false);
                            Game.applyMode();

                        }
                        break;
                    case 85:
                        // Unlike cases 73 to 77, this runs without any key mask and sets no
                        // difficulty or level; mode 2 with subMode 2 is applied.
                        if (Game.vars[205] == 1) {
                            Game.vars[200] = Game.vars[241];
                            Game.vars[230] = Game.vars[242];
                        } else {
                            Game.vars[200] = 0;
                            Game.vars[230] = 0;
                        }
                        Game.vars[201] = 1;
                        Game.vars[232] = 0;

                        Session.mode = 2;
                        Game.subMode = 2;
                        Game.vars[194] = 0;
                        Game.setInMenu(false);
                        Game.applyMode();
                        break;
                    case 70:
                        if ((region & 80) != 0) {
							Game.openMenu(Game.currentMenu, 0);
                        }
                        break;
                    case 31:
                    case 32:
                        // The options are applied only on bit 1 or 2, but closeOptions runs
                        // whatever the key flags are.
                        if ((region & 3) != 0) {
                            Options.apply(Game.options[1], Game.options[2], Game.getSettings());
                        }
                        Game.closeOptions();
                        break;
                    case 33:
                        if ((region & 3) != 0) {
							Game.soundOption = Game.options[0];
							// An option value of 0 means enabled; Session.applySound(0) is called
							// only when sound is turned on.
							boolean enabled = (Game.options[0] == 0);
							App.setSoundEnabled(enabled);
							if (enabled) {
                                Session.applySound(0);
                            }
                        }
                        break;
                    case 61:
                        if ((region & 80) != 0) {
                            Game.resumeGame();
                        }
                        break;
                    case 86:
                        if ((region & 3) != 0) {
                            // selectionDelay is zeroed only when getChangeCount reports a nonzero
                            // count.
                            if (Game.getChangeCount() != 0) {
                                Game.selectionDelay = 0;
                            }
                        }
                        break;
                    case 35:
                        if ((region & 3) != 0) {
							Game.vibrationOption = Game.options[1];
							// As with sound, a value of 0 enables vibration, and vibrate(200) is
							// called only when it is turned on.
							App.setVibrationEnabled((Game.vibrationOption == 0));
							if (Game.vibrationOption == 0) {
                                App.vibrate(200);
                            }
                        }
                        break;


                    case 28:
                        // Bits 1 and 2 adjust option 1 through adjustOption, and bits 16 or 64
                        // confirm; both can act in the same call.
                        if ((region & 3) != 0) {
                            Game.adjustOption(region, 1);
                        }

                        if ((region & 80) != 0) {
                            // The first confirmed choice is kept in slots 242 and 241 and marked
                            // by slot 205, unless options[0] is 5. Cases 73 to 77 and 85 read
                            // these slots back.
                            if (Game.vars[205] == 0) {
                                if (Game.options[0] != 5) {
                                    Game.vars[242] = Game.options[0];
                                    Game.vars[241] = Game.options[1];
                                    Game.vars[205] = 1;
                                }
                            }
                            Game.vars[191] = Game.options[0];
                            Game.vars[192] = Game.options[1];

                            Game.vars[194] = 2;
                            int record = Game.offsetAt((Game.vars[191] << 1) + 1);
                            Game.vars[193] = Game.getData()[record];
                            // An odd value in slot 193 is loaded as is, and an even one loads the
                            // page below it, so both 7 and 8 load page 7.
                            if ((Game.vars[193] & 1) != 0) {
                                Game.loadPage(Game.vars[193]);
                            } else {
                                Game.loadPage(Game.vars[193] - 1);
                            }

                            // Clears slot 185, slots 30 to 139 and slots 162 to 183 before the new
                            // record is read.
                            Game.vars[185] = 0;
                            for (int i = 0; i < 110; i++) {
                                Game.vars[i + 30] = 0;
                            }
                            for (int i = 0; i < 22; i++) {
                                Game.vars[i + 162] = 0;
                            }
                            // record first held the group offset; it is reused here to reach the
                            // entry offset at record + 1 + 2 * vars[192].
                            record = Game.offsetAt(record + 1 + (Game.vars[192] << 1));
                            // Same nibble decoding as case 2, but into slots 189, 190 and 186 to
                            // 188; case 64 later copies 186 to 188 into slots 5 to 7.
                            Game.vars[189] = (Game.getData()[record + 27] >> 4) & 0xf;
                            final int[] nibbleValues = { 0, 8, 0, 8, 1, 7, 7, 0, 5, 2, 9, 4, 3 };
                            Game.vars[189] = nibbleValues[Game.vars[189]];
                            Game.vars[189] = MathUtil.limit(Game.vars[189], 9);
                            Game.vars[190] = 3;
                            Game.vars[186] = Game.getData()[record + 28] & 0xf;
                            Game.vars[187] = (Game.getData()[record + 28] >> 4) & 0xf;
                            Game.vars[188] = Game.getData()[record + 27] & 0xf;
                            // Each of slots 10 to 27 gets its own offset from slot 10, so they
                            // hold 0 to 17.
                            for (int i = 0; i < 18; i++) {
                                Game.vars[i + 10] = i;
                            }
                            Game.showScreen(24);
                        }
                        break;

                    case 29:
                        // The checks stop at the first match. Bits 1 or 2 adjust option 2;
                        // otherwise bit 32 sets Session.mode to 0; otherwise bit 16 or 64 looks up
                        // the record for options[0] and options[1].
                        if ((region & 3) != 0) {
                            Game.adjustOption(region, 2);
                            break;
                        }

                        if ((region & 32) != 0) {
                            Session.mode = 0;
                            break;
                        }

                        if ((region & 80) != 0) {
                            int record = Game.offsetAt(Game.offsetAt((Game.options[0] << 1) + 1) + 1 +
							                                (Game.options[1]<<1));

                            // Only slot 202 is refreshed here, using the same nibble table and
                            // limit as cases 2 and 28.
                            Game.vars[202] = (Game.getData()[record + 27] >> 4) & 0xf;
                            final int[] nibbleValues = { 0, 8, 0, 8, 1, 7, 7, 0, 5, 2, 9, 4, 3 };
                            Game.vars[202] = nibbleValues[Game.vars[202]];
                            Game.vars[202] = MathUtil.limit(Game.vars[202], 9);
                        }
                        break;

                    case 78:
                        if ((region & 80) != 0) {
                            // Stores the current selection. If slot 205 is already set, screen 12
                            // is shown; otherwise 205 is set and screen 2 is shown. saveProgress
                            // runs in both cases.
                            Game.vars[242] = Game.options[0];
                            Game.vars[241] = Game.options[1];

                            if (Game.vars[205] != 0) {
                                Game.showScreen(12);
                            } else {
                                Game.vars[205] = 1;
                                Game.showScreen(2);

                            }
                            Game.saveProgress();
                        }

                        // Bit 32 shows screen 12 only once a selection has been stored.
                        if ((region & 32) != 0) {
                            if (Game.vars[205] != 0) {
                                Game.showScreen(12);
                            }
                        }
                        // falls through to share the option handling of 38

                    case 38:
                        // Case 78 also reaches this point, and both cases adjust option 1 on bits
                        // 1 or 2. Only 78 then copies six preset values into options[2] to
                        // options[7].
                        if ((region & 3) != 0) {
							Game.adjustOption(region, 1);

                            int presetGroup, presetBase;
                            if (command == 78) {

                                presetGroup = Game.options[0];

                                // Each entry spans six preset slots; entry 1 reads slots 6 to 11,
                                // since presetBase is 4 and the copy starts at presetBase plus 2.
                                presetBase = 6 * Game.options[1] - 2;

                                Game.options[2] = Game.optionPresets[presetGroup][presetBase + 2];
								Game.options[3] = Game.optionPresets[presetGroup][presetBase + 3];
								Game.options[4] = Game.optionPresets[presetGroup][presetBase + 4];
								Game.options[5] = Game.optionPresets[presetGroup][presetBase + 5];
								Game.options[6] = Game.optionPresets[presetGroup][presetBase + 6];
								Game.options[7] = Game.optionPresets[presetGroup][presetBase + 7];
                            }
                        }
                        break;

                    case 79:
						if ((region & 80) != 0) {
							Game.exitGame();
                        }
                        break;
					case 83:
                        // Cases 81 to 84 set titles and screens without checking any key flags.
                        Game.setTitle(64);
                        Game.setBackScreen(158);
                        break;

					case 84:
                        Game.setTitle(14);
                        Game.setBackScreen(159);
                        break;
					case 81:
                        Game.setTitle(65);
                        Game.setText(226);
                        Game.setBackScreen(230);
                        // The count covers items from getFirstItem up to 229 inclusive; with a
                        // first item of 226 it is 4.
                        Game.setItemCount(229 - Game.getFirstItem() + 1);
                        break;

					case 82:
                        Game.setTitle(66);
                        Game.setText(234);
                        Game.labels[0][16 + 1] = new Text("#");
                        Game.setBackScreen(249);
                        Game.setItemCount(15);

                        break;
                    case 87:
                        if ((region & 80) != 0) {
                            // options[2] (bits 16 or 64) and options[3] (bit 32) each hold a
                            // target. -1 means none, a value with a nonzero top byte opens a menu
                            // at its low 24 bits, and any other value is a screen number;
                            // 0x01000005 opens menu entry 5.
                            if (Game.options[2] != (-1)) {
                                if ((Game.options[2] >> 24) != 0) {
									Game.openMenu(Game.currentMenu, Game.options[2] & 0xffffff);
                                } else {
                                    Game.showScreen(Game.options[2]);
                                }
                            }
                        }

                        // When bit 32 is set together with bit 16 or 64, both targets are acted
                        // on, options[2] first.
                        if ((region & 32) != 0) {
                            if (Game.options[3] != (-1)) {
                                if ((Game.options[3] >> 24) != 0) {
									Game.openMenu(Game.currentMenu, Game.options[3] & 0xffffff);
                                } else {
                                    Game.showScreen(Game.options[3]);
                                }
                            }
                        }
                        break;

                    case 88:
                    case 89:
                    case 90:
                        // Commands 88, 89 and 90 step options 0, 1 and 2 respectively.
                        int option = command - 88;

                        if ((region & 3) != 0) {
                            int step;
                            // Bit 1 steps back; otherwise bit 2 is set and the option steps
                            // forward.
                            if ((region & 1) != 0) {
                                step = -1;
                            } else {
                                step = 1;
                            }

                            Game.options[option] += step;

                            // The low six bits of the limit entry give the count. With a count of
                            // 4, stepping forward from 3 reaches 4 and wraps to 0, and stepping
                            // back from 0 gives -1, which becomes 3.
                            if (Game.options[option] >= (Game.getOptionLimits()[option] & 0x3f)) {
                                Game.options[option] -= Game.getOptionLimits()[option] & 0x3f;
                            }

                            if (Game.options[option] < 0) {
                                Game.options[option] = (Game.getOptionLimits()[option] & 0x3f)
                                                         - 1;
                            }
                            // skip entries flagged with bit 2
                            if ((Game.menuItems[0][(Game.options[option] + 1) *
                                                               3 + 2][0] & 2) != 0) {
                                // The flag for value v is read from row (v + 1) * 3 + 2 of
                                // menuItems[0]; a flagged value is passed by one more step in the
                                // same direction, wrapped the same way.
                                Game.options[option] += step;
                                if (Game.options[option] >= (Game.getOptionLimits()[option] & 0x3f)) {
                                    Game.options[option] -= Game.getOptionLimits()[option] & 0x3f;
                                }
                                if (Game.options[option] < 0) {
                                    Game.options[option] = (Game.getOptionLimits()[option] & 0x3f) - 1;
                                }
                            }
                        }
                        break;

                    case 138:
                    case 139:
                        if ((region & 80) != 0) {
                            int slot;
                            // Command 138 checks slot 208 and 139 checks slot 209; App.setState(8)
                            // runs only when that slot holds 164.
                            if (command == 138) {
                                slot = 208;
                            } else {
                                slot = 209;
                            }
                            if (Game.vars[slot] == 164) {
                                App.setState(8);
                            }
                        }
                        break;

                    case 185:
                        if ((region & 80) != 0) {
                            // Once name input is done, bit 64 commits the name. While it is not
                            // done, screen 2 is shown and 200 bytes of records are saved under 25.
                            if (NameInput.isDone()) {
                                if ((region & 64) != 0) {
                                    NameInput.close();
                                    Game.setPlayerName(NameInput.getText());
                                    System.out.println("text name : " + Game.labels[0][0]);
                                    
                                    // When the byte at the name's end is 45, it is replaced with 0
                                    // and the slot's label is rebuilt from the shortened bytes.
                                    if (Game.getNameBytes()[Game.getNameLength()] == 45) {
                                        Game.getNameBytes()[Game.getNameLength()] = 0;
                                        Game.labels[0][Game.getSlotIndex()] = Game.createText(
                                                Game.decodeName(Game.getNameBytes(), Game.getNameLength()));
                                    }
                                    // Each record slot is 20 bytes: 16 name bytes, then the score
                                    // as four big-endian bytes. Slot 2 uses bytes 40 to 55 for the
                                    // name and 56 to 59 for the score.
                                    for (int i = 0; i < 16; i++) {
										Game.getRecords()[Game.getSlotIndex() * 20 +
                                               i] = Game.getNameBytes()[i];
                                    }
									Game.getRecords()[Game.getSlotIndex() * 20 + 16] = (byte) (Session.score >> 24);
									Game.getRecords()[Game.getSlotIndex() * 20 + 16 + 1] = (byte) (Session.score >> 16);
									Game.getRecords()[Game.getSlotIndex() * 20 + 16 + 2] = (byte) (Session.score >> 8);
									Game.getRecords()[Game.getSlotIndex() * 20 + 16 + 3] = (byte) Session.score;
                                }
                            } else {
                                Game.showScreen(2);
								// 200 bytes cover ten 20-byte record slots.
								Storage.save(25, Game.getRecords(), 200);

                            }
                        }

                        break;
                }
                // After the switch has run, any stage 1 command from 5 to 22 also selects entry 0
                // to 17 on bits 16 or 64.
                if (command >= 5) {
                    if (command <= 22) {
                        if ((region & 80) != 0) {
                            Game.selectEntry(command - 5);
                        }
                    }
                }
                break;
            case 3:
                switch (command) {
                    case 41:

                        if ((region & 80) != 0) {
                            // Stops the session and makes screen 15 both the shown screen and the
                            // return screen.
                            Session.running = false;
                            Game.showScreen(15);
                            Game.returnScreen = 15;
                        }
                        break;

                    case 1:
						System.out.println("222222222222222");

                        // Stage 3 uses bit 64 alone. Sound comes from options[0], and
                        // Session.applySound(1) is called whether sound was turned on or off.
                        if ((region & 64) != 0) {
							Game.soundOption = Game.options[0];
							App.setSoundEnabled((Game.options[0] == 0));
							Session.applySound(1);

                        }
                        break;
                    case 4:
                        if ((region & 64) != 0) {
							// In stage 3, vibration reads options[2], where stage 1 reads
							// options[1].
							Game.vibrationOption = Game.options[2];
							App.setVibrationEnabled((Game.vibrationOption == 0));
							if (Game.vibrationOption == 0) {
                                App.vibrate(200);
                            }
                        }
                        break;
                    case 10:
                        if ((region & 64) != 0) {
                            // Only phase 6 advances the level; any other phase restarts at phase 0
                            // with no delay.
                            if (Progress.phase == 6) {
                                int previousLevel = Progress.level;
                                Progress.timer = 0;
                                Progress.level++;

                                // A new block starts when the level passes 1, 3, 7 or 9, or goes
                                // past 12, giving phase 4 with a delay of 30. Going from 3 to 4
                                // takes this branch; going from 4 to 5 leads to phase 0.
                                if (((previousLevel < 2) && (Progress.level > 1)) ||
                                    ((previousLevel < 4) && (Progress.level > 3)) ||
                                    ((previousLevel < 8) && (Progress.level > 7)) ||
                                    ((previousLevel < 10) && (Progress.level > 9)) ||
                                    (Progress.level > 12)) {
                                    Progress.phase = 4;
                                    Progress.delay = 30;
                                } else {
                                    Progress.phase = 0;
                                    Progress.delay = 0;
                                }
                            } else {
                                Progress.phase = 0;
                                Progress.delay = 0;
                            }

                            // Both App timers are zeroed before state 6 is entered.
                            App.stateTimer = App.stateStep = 0;
                            App.setState(6);

                        } else if ((region & 32) != 0) {
                            // Without bit 64, bit 32 sets App.nextState to 11 before switching to
                            // state 3.
                            App.nextState = 11;
                            App.setState(3);

                        }
                        break;
                }
                break;
        }
        return region;
    }
}
