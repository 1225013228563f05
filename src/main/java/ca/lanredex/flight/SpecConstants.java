/*
 * Holds a fixed table of integer device settings as public static final fields. The table covers
 * screen and canvas sizes, key codes, heap and image-memory figures, sound prefetch limits and
 * timings, thread sleep intervals and stored benchmark scores. Each field has a static
 * Get-prefixed accessor that returns it unchanged, so there is no instance state, nothing mutable
 * and no call order to respect. Every value is a plain literal that no method computes or checks.
 * Code that reads a field directly gets the literal copied in when it is compiled, while code that
 * calls a getter reads it from this class when it runs.
 */
package ca.lanredex.flight;

/**
 * Specification constants default values.
 */

public class SpecConstants {

	/**
	 * Every field below is a compile-time constant, so javac copies its literal into any class
	 * that reads it directly. After changing a value here, recompile every such reader or it keeps
	 * the old number; callers that use the getters instead see the new value once this class alone
	 * is rebuilt.
	 */
	public static final int AlphaLevel = 256;
	public static final int AndroidApiLevel = 0;
	public static final int AndroidNDKApiLevel = 0;
	public static final int BrewAnnunciatorBarHeight = 0;
	public static final int BrewMixerDeviceBitRate = 22050;
	/**
	 * Only this plain variant is nonzero; the Mutable and Palettized variants just below are 0. A
	 * caller multiplying a 64 x 64 pixel count by this field gets 4096 x 2 = 8192 bytes, but by
	 * either of those gets 0.
	 */
	public static final int BytesByPixel = 2;
	public static final int BytesByPixelMutable = 0;
	public static final int BytesByPixelPalettized = 0;
	/**
	 * The canvas is 40 rows shorter than DisplayHeight (298 - 258 = 40), while CanvasWidth and
	 * DisplayWidth are both 240, so canvas and display differ only vertically.
	 */
	public static final int CanvasHeight = 258;
	public static final int CanvasWidth = 240;
	/**
	 * DisplayHeight, FullScreenHeight, SDK15ScreenHeight and UsedHeight all hold 298, and their
	 * matching widths all hold 240. Each is a separate literal, so changing one leaves the others
	 * as they are.
	 */
	public static final int DisplayHeight = 298;
	/**
	 * Both WithoutVirtualDPAD sizes are 0, and so are VDPadWidth and VDPadHeight, so these are not
	 * DisplayHeight minus a pad height; integer division by either of them throws
	 * ArithmeticException.
	 */
	public static final int DisplayHeightWithoutVirtualDPAD = 0;
	public static final int DisplayWidth = 240;
	public static final int DisplayWidthWithoutVirtualDPAD = 0;
	/**
	 * Dpi is -1, a negative value that a caller scaling by it must screen out first; -1 is also
	 * the value of KeyCodeUp and WinKeyReservedVirtualCode.
	 */
	public static final int Dpi = -1;
	/**
	 * EventThreadSleepTime, UiThreadSleepTime, MainLoopSleepTime and
	 * YieldDefectiveMainLoopSleepDuration are all 10, while MainLoopPausedSleepTime is 100, ten
	 * times larger.
	 */
	public static final int EventThreadSleepTime = 10;
	/**
	 * Like IdleOnTimeoutTime, this is -1, below any real count or duration; nothing in this class
	 * turns it into a limit, so each caller decides what a negative value means.
	 */
	public static final int FlightFrameLimiterMaxFps = -1;
	/**
	 * The three FlightKeyCode fields repeat KeyCodeFire (-5), KeyCodeLeftSoftkey (-6) and
	 * KeyCodeRightSoftkey (-7) as independent literals, so editing one member of a pair does not
	 * update the other.
	 */
	public static final int FlightKeyCodeFire = -5;
	public static final int FlightKeyCodeLeftSoftkey = -6;
	public static final int FlightKeyCodeRightSoftkey = -7;
	/**
	 * 1011390 is 1,000,000 plus 11390, the value also held by HadesDeviceID and MdmDeviceID. All
	 * three are separate literals, so they stay in step only if edited together.
	 */
	public static final int FlightTargetID = 1011390;
	public static final int ForcePeriodicInvalidateTime = 0;
	public static final int FreeHeapAfterMaxImage = 0;
	public static final int FullScreenHeight = 298;
	public static final int FullScreenWidth = 240;
	public static final int HadesCarrierID = 6;
	public static final int HadesDeviceID = 11390;
	public static final int HardwareManagerOperatorID = 9999;
	public static final int HardwareManagerPlatformID = 3;
	public static final int HdMgrID = 0;
	/**
	 * Heap is 5,242,880 (5 x 1,048,576) minus 1,024. UsableHeap further down is 379,904 less, at
	 * 4,861,952.
	 */
	public static final int Heap = 5241856;
	public static final int IdleOnTimeoutTime = -1;
	/**
	 * At 60000 milliseconds this is 60 seconds, six thousand times the 10 held by
	 * MainLoopSleepTime.
	 */
	public static final int InactivityTimeoutMs = 60000;
	/**
	 * Lower and higher bounds are both 0, so they coincide; a range check of the form lower <= x
	 * <= higher admits only 0.
	 */
	public static final int InvalidTimeIntervalHigherBound = 0;
	public static final int InvalidTimeIntervalLowerBound = 0;
	/**
	 * These benchmark figures are stored results only; nothing here measures or derives them, and
	 * no field is computed from another.
	 */
	public static final int JBenchmark12DShapesScore = 972;
	public static final int JBenchmark13DShapesScore = 467;
	public static final int JBenchmark1AnimationScore = 846;
	public static final int JBenchmark1FillRateScore = 145;
	/**
	 * JBenchmark1TotalMemory (3,145,720) minus this free figure (2,626,120) leaves 519,600. The
	 * total is 8 short of 3 x 1,048,576.
	 */
	public static final int JBenchmark1FreeMemory = 2626120;
	public static final int JBenchmark1Rating = 2681;
	public static final int JBenchmark1TextScore = 251;
	public static final int JBenchmark1TotalMemory = 3145720;
	public static final int JBenchmark3DRatingHigh = 183;
	public static final int JBenchmark3DRatingLow = 200;
	/**
	 * Accept shares -6 with LeftSoftkey and FlightKeyCodeLeftSoftkey, and Decline shares -7 with
	 * RightSoftkey. Java rejects duplicate case labels, so a switch cannot list both members of a
	 * pair as separate cases.
	 */
	public static final int KeyCodeAccept = -6;
	/**
	 * Among the KeyCode fields, Alt alone is 99998, one below the 99999 shared by many others, so
	 * a lookup by value can tell it apart from them.
	 */
	public static final int KeyCodeAlt = 99998;
	/**
	 * Back and many other KeyCode fields hold 99999: Caps, the three Clamshell keys, End, Enter,
	 * LShift, RShift, Shift, MediaPlayer, Menu, Send, Symbol, Unused1, both volume keys and all
	 * three wheel keys. A reverse lookup from 99999 to one key name is therefore ambiguous.
	 */
	public static final int KeyCodeBack = 99999;
	public static final int KeyCodeBackspace = -16;
	public static final int KeyCodeCaps = 99999;
	public static final int KeyCodeClamshell1 = 99999;
	public static final int KeyCodeClamshell2 = 99999;
	public static final int KeyCodeClamshell3 = 99999;
	public static final int KeyCodeDecline = -7;
	/**
	 * Direction keys run -1 up, -2 down, -3 left and -4 right, and Fire continues the run at -5
	 * before the softkeys at -6 and -7.
	 */
	public static final int KeyCodeDown = -2;
	public static final int KeyCodeEnd = 99999;
	public static final int KeyCodeEnter = 99999;
	public static final int KeyCodeFire = -5;
	public static final int KeyCodeLShift = 99999;
	public static final int KeyCodeLeft = -3;
	public static final int KeyCodeLeftSoftkey = -6;
	public static final int KeyCodeMediaPlayer = 99999;
	public static final int KeyCodeMenu = 99999;
	/**
	 * Pound 35, Star 42 and Space 32 are the ASCII codes of '#', '*' and the space character,
	 * unlike the negative codes used for direction, fire and softkeys.
	 */
	public static final int KeyCodePound = 35;
	public static final int KeyCodeRShift = 99999;
	public static final int KeyCodeRight = -4;
	public static final int KeyCodeRightSoftkey = -7;
	public static final int KeyCodeSend = 99999;
	public static final int KeyCodeShift = 99999;
	public static final int KeyCodeSpace = 32;
	public static final int KeyCodeStar = 42;
	public static final int KeyCodeSymbol = 99999;
	public static final int KeyCodeUnused1 = 99999;
	public static final int KeyCodeUp = -1;
	public static final int KeyCodeVolumeDown = 99999;
	public static final int KeyCodeVolumeUp = 99999;
	public static final int KeyCodeWheelClick = 99999;
	public static final int KeyCodeWheelDown = 99999;
	public static final int KeyCodeWheelUp = 99999;
	/**
	 * Like TrianglesPerSecond (23966), this is a stored throughput figure; nothing here checks it
	 * against the texture or viewport limits.
	 */
	public static final int KtexelsPerSecond = 1845;
	public static final int LargeSysFont = 0;
	public static final int LinpackCPUScore = 0;
	public static final int MainLoopPausedSleepTime = 100;
	public static final int MainLoopSleepTime = 10;
	public static final int MasterVolumeScaleFactor = 0;
	public static final int MaxAllocatedHeap = 0;
	public static final int MaxAllocatedHeapAfterImage = 0;
	/**
	 * 768000 equals 750 x 1024, and this field is independent of Heap and UsableHeap.
	 */
	public static final int MaxGameSize = 768000;
	/**
	 * This and the other image-memory probes (MaxAllocatedHeap, MaxAllocatedHeapAfterImage,
	 * MaxImageSizeXxXWithFreeMemory, MaxNbImageSizeXxX, FreeHeapAfterMaxImage) are all 0.
	 */
	public static final int MaxImageSizeXxXFullyUsedMemory = 0;
	public static final int MaxImageSizeXxXWithFreeMemory = 0;
	public static final int MaxLights = 256;
	public static final int MaxNbImageSizeXxX = 0;
	/**
	 * Every Long and Short prefetch limit is 15 for Amr, Mid and Wav and 0 for Qcp, so Qcp is the
	 * only zero entry in this group of eight.
	 */
	public static final int MaxPrefetchedSoundsLongAmr = 15;
	public static final int MaxPrefetchedSoundsLongMid = 15;
	public static final int MaxPrefetchedSoundsLongQcp = 0;
	public static final int MaxPrefetchedSoundsLongWav = 15;
	public static final int MaxPrefetchedSoundsShortAmr = 15;
	public static final int MaxPrefetchedSoundsShortMid = 15;
	public static final int MaxPrefetchedSoundsShortQcp = 0;
	public static final int MaxPrefetchedSoundsShortWav = 15;
	/**
	 * MaxSpriteCropDimension, MaxTextureDimension and MaxViewportDimension are all 1024, while
	 * MaxTextureWidth and MaxTextureHeight are 0, so the per-axis texture values do not match the
	 * combined one.
	 */
	public static final int MaxSpriteCropDimension = 1024;
	public static final int MaxTextureDimension = 1024;
	public static final int MaxTextureHeight = 0;
	public static final int MaxTextureWidth = 0;
	public static final int MaxTransformsPerVertex = 2;
	public static final int MaxViewportDimension = 1024;
	public static final int MdmDeviceID = 11390;
	public static final int MediumSysFont = 0;
	/**
	 * All four MemUsed figures are -44, so the 128x128 entries, with four times the pixels of the
	 * 64x64 ones (16384 against 4096), hold the same number.
	 */
	public static final int MemUsedMutableImg128x128 = -44;
	public static final int MemUsedMutableImg64x64 = -44;
	public static final int MemUsedPalettizedImg128x128 = -44;
	public static final int MemUsedPalettizedImg64x64 = -44;
	public static final int MixerBufferSize = 2048;
	public static final int MixerSamplingRateCorrectionRatio = 1000;
	public static final int NbTouchDetected = 1;
	public static final int Neocore3DScore = 0;
	public static final int NetworkTimeOutLimit = 25000;
	public static final int NumberOfTextureUnits = 2;
	public static final int NumberOfThreads = 3;
	public static final int PcmOSConsumptionSpeedFor1000msOfData = 1000;
	public static final int PlatformID = 0;
	/**
	 * All eight PrefetchedSoundTime values are 0, while their StartedSoundTime counterparts
	 * further down range from 28 to 69, except Qcp at 0.
	 */
	public static final int PrefetchedSoundTimeLongAmr = 0;
	public static final int PrefetchedSoundTimeLongMid = 0;
	public static final int PrefetchedSoundTimeLongQcp = 0;
	public static final int PrefetchedSoundTimeLongWav = 0;
	public static final int PrefetchedSoundTimeShortAmr = 0;
	public static final int PrefetchedSoundTimeShortMid = 0;
	public static final int PrefetchedSoundTimeShortQcp = 0;
	public static final int PrefetchedSoundTimeShortWav = 0;
	public static final int RSMaxNumber = 32;
	public static final int RSMaxSize = 1024;
	public static final int RunTimePngArraySize = 4512;
	/**
	 * Every SDK15 FN key code and every non-Force SDK15 alternate code (keys 0 to 9, star and
	 * pound) is -1024, while each SDK15Force counterpart is 99999; nothing here derives one from
	 * the other.
	 */
	public static final int SDK15FN0KeyCode = -1024;
	public static final int SDK15FN1KeyCode = -1024;
	public static final int SDK15FN2KeyCode = -1024;
	public static final int SDK15FN3KeyCode = -1024;
	public static final int SDK15FN4KeyCode = -1024;
	public static final int SDK15FN5KeyCode = -1024;
	public static final int SDK15FN6KeyCode = -1024;
	public static final int SDK15FN7KeyCode = -1024;
	public static final int SDK15FN8KeyCode = -1024;
	public static final int SDK15FN9KeyCode = -1024;
	public static final int SDK15ForceFN0KeyCode = 99999;
	public static final int SDK15ForceFN1KeyCode = 99999;
	public static final int SDK15ForceFN2KeyCode = 99999;
	public static final int SDK15ForceFN3KeyCode = 99999;
	public static final int SDK15ForceFN4KeyCode = 99999;
	public static final int SDK15ForceFN5KeyCode = 99999;
	public static final int SDK15ForceFN6KeyCode = 99999;
	public static final int SDK15ForceFN7KeyCode = 99999;
	public static final int SDK15ForceFN8KeyCode = 99999;
	public static final int SDK15ForceFN9KeyCode = 99999;
	public static final int SDK15ForceKey0AlternateCode = 99999;
	public static final int SDK15ForceKey1AlternateCode = 99999;
	public static final int SDK15ForceKey2AlternateCode = 99999;
	public static final int SDK15ForceKey3AlternateCode = 99999;
	public static final int SDK15ForceKey4AlternateCode = 99999;
	public static final int SDK15ForceKey5AlternateCode = 99999;
	public static final int SDK15ForceKey6AlternateCode = 99999;
	public static final int SDK15ForceKey7AlternateCode = 99999;
	public static final int SDK15ForceKey8AlternateCode = 99999;
	public static final int SDK15ForceKey9AlternateCode = 99999;
	public static final int SDK15ForceKeyReleasedEmulationDelay = 0;
	/**
	 * The Force value is 99999 against 10 for SDK15MaxRecords, so a caller choosing between the
	 * two gets very different limits.
	 */
	public static final int SDK15ForceMaxRecords = 99999;
	/**
	 * This 100 equals SDK15MaxSoundVolume and SetNativeVolumePctValue, so reading either volume
	 * cap gives the same number.
	 */
	public static final int SDK15ForceMaxSoundVolume = 100;
	public static final int SDK15ForcePoundKeyAlternateCode = 99999;
	/**
	 * Both Force screen sizes are 99999, far above the 298 x 240 held by SDK15ScreenHeight and
	 * SDK15ScreenWidth.
	 */
	public static final int SDK15ForceScreenHeight = 99999;
	public static final int SDK15ForceScreenWidth = 99999;
	public static final int SDK15ForceStarKeyAlternateCode = 99999;
	/**
	 * Force and non-Force vibration multipliers are both 1, as is VibrationDivisiveFactor, so
	 * scaling a duration by all three leaves it unchanged: 200 x 1 / 1 = 200.
	 */
	public static final int SDK15ForceVibrationDurationMultiplier = 1;
	public static final int SDK15ForceWatchdogExtraTime = 0;
	public static final int SDK15Key0AlternateCode = -1024;
	public static final int SDK15Key1AlternateCode = -1024;
	public static final int SDK15Key2AlternateCode = -1024;
	public static final int SDK15Key3AlternateCode = -1024;
	public static final int SDK15Key4AlternateCode = -1024;
	public static final int SDK15Key5AlternateCode = -1024;
	public static final int SDK15Key6AlternateCode = -1024;
	public static final int SDK15Key7AlternateCode = -1024;
	public static final int SDK15Key8AlternateCode = -1024;
	public static final int SDK15Key9AlternateCode = -1024;
	/**
	 * The non-Force delay is 500 while SDK15ForceKeyReleasedEmulationDelay is 0; both watchdog
	 * extra times are 0.
	 */
	public static final int SDK15KeyReleasedEmulationDelay = 500;
	public static final int SDK15MaxRecords = 10;
	public static final int SDK15MaxSoundVolume = 100;
	public static final int SDK15PoundKeyAlternateCode = -1024;
	public static final int SDK15ScreenHeight = 298;
	public static final int SDK15ScreenWidth = 240;
	public static final int SDK15StarKeyAlternateCode = -1024;
	public static final int SDK15VibrationDurationMultiplier = 1;
	public static final int SDK15WatchdogExtraTime = 0;
	/**
	 * Both JAD override sizes are 0, unlike the 240 x 298 display, canvas-width and full-screen
	 * sizes.
	 */
	public static final int ScreenSizeJadHeightOverride = 0;
	public static final int ScreenSizeJadWidthOverride = 0;
	/**
	 * Twenty-four key names each have three FlightKey slots numbered 0 to 2, giving seventy-two
	 * fields, and every one of them is 0, so all slots read alike.
	 */
	public static final int SdkKey0FlightKey0 = 0;
	public static final int SdkKey0FlightKey1 = 0;
	public static final int SdkKey0FlightKey2 = 0;
	public static final int SdkKey1FlightKey0 = 0;
	public static final int SdkKey1FlightKey1 = 0;
	public static final int SdkKey1FlightKey2 = 0;
	public static final int SdkKey2FlightKey0 = 0;
	public static final int SdkKey2FlightKey1 = 0;
	public static final int SdkKey2FlightKey2 = 0;
	public static final int SdkKey3FlightKey0 = 0;
	public static final int SdkKey3FlightKey1 = 0;
	public static final int SdkKey3FlightKey2 = 0;
	public static final int SdkKey4FlightKey0 = 0;
	public static final int SdkKey4FlightKey1 = 0;
	public static final int SdkKey4FlightKey2 = 0;
	public static final int SdkKey5FlightKey0 = 0;
	public static final int SdkKey5FlightKey1 = 0;
	public static final int SdkKey5FlightKey2 = 0;
	public static final int SdkKey6FlightKey0 = 0;
	public static final int SdkKey6FlightKey1 = 0;
	public static final int SdkKey6FlightKey2 = 0;
	public static final int SdkKey7FlightKey0 = 0;
	public static final int SdkKey7FlightKey1 = 0;
	public static final int SdkKey7FlightKey2 = 0;
	public static final int SdkKey8FlightKey0 = 0;
	public static final int SdkKey8FlightKey1 = 0;
	public static final int SdkKey8FlightKey2 = 0;
	public static final int SdkKey9FlightKey0 = 0;
	public static final int SdkKey9FlightKey1 = 0;
	public static final int SdkKey9FlightKey2 = 0;
	public static final int SdkKeyBackFlightKey0 = 0;
	public static final int SdkKeyBackFlightKey1 = 0;
	public static final int SdkKeyBackFlightKey2 = 0;
	public static final int SdkKeyCenterFlightKey0 = 0;
	public static final int SdkKeyCenterFlightKey1 = 0;
	public static final int SdkKeyCenterFlightKey2 = 0;
	public static final int SdkKeyClearFlightKey0 = 0;
	public static final int SdkKeyClearFlightKey1 = 0;
	public static final int SdkKeyClearFlightKey2 = 0;
	public static final int SdkKeyDownFlightKey0 = 0;
	public static final int SdkKeyDownFlightKey1 = 0;
	public static final int SdkKeyDownFlightKey2 = 0;
	public static final int SdkKeyLeftFlightKey0 = 0;
	public static final int SdkKeyLeftFlightKey1 = 0;
	public static final int SdkKeyLeftFlightKey2 = 0;
	public static final int SdkKeyLskFlightKey0 = 0;
	public static final int SdkKeyLskFlightKey1 = 0;
	public static final int SdkKeyLskFlightKey2 = 0;
	public static final int SdkKeyMenuFlightKey0 = 0;
	public static final int SdkKeyMenuFlightKey1 = 0;
	public static final int SdkKeyMenuFlightKey2 = 0;
	public static final int SdkKeyPoundFlightKey0 = 0;
	public static final int SdkKeyPoundFlightKey1 = 0;
	public static final int SdkKeyPoundFlightKey2 = 0;
	public static final int SdkKeyRightFlightKey0 = 0;
	public static final int SdkKeyRightFlightKey1 = 0;
	public static final int SdkKeyRightFlightKey2 = 0;
	public static final int SdkKeyRskFlightKey0 = 0;
	public static final int SdkKeyRskFlightKey1 = 0;
	public static final int SdkKeyRskFlightKey2 = 0;
	public static final int SdkKeyStarFlightKey0 = 0;
	public static final int SdkKeyStarFlightKey1 = 0;
	public static final int SdkKeyStarFlightKey2 = 0;
	public static final int SdkKeyUpFlightKey0 = 0;
	public static final int SdkKeyUpFlightKey1 = 0;
	public static final int SdkKeyUpFlightKey2 = 0;
	public static final int SdkKeyVolDownFlightKey0 = 0;
	public static final int SdkKeyVolDownFlightKey1 = 0;
	public static final int SdkKeyVolDownFlightKey2 = 0;
	public static final int SdkKeyVolUpFlightKey0 = 0;
	public static final int SdkKeyVolUpFlightKey1 = 0;
	public static final int SdkKeyVolUpFlightKey2 = 0;
	public static final int SetNativeVolumePctValue = 100;
	public static final int SmallSysFont = 0;
	public static final int SprintAPIPlaySoundDefectiveDurationAfterInterrupt = 0;
	/**
	 * Started times are 28 (Amr), 45 (Mid) and 57 (Wav) for long sounds and 31, 42 and 69 for
	 * short ones, with Qcp 0 in both; long is below short for Amr and Wav but above it for Mid.
	 */
	public static final int StartedSoundTimeLongAmr = 28;
	public static final int StartedSoundTimeLongMid = 45;
	public static final int StartedSoundTimeLongQcp = 0;
	public static final int StartedSoundTimeLongWav = 57;
	public static final int StartedSoundTimeShortAmr = 31;
	public static final int StartedSoundTimeShortMid = 42;
	public static final int StartedSoundTimeShortQcp = 0;
	public static final int StartedSoundTimeShortWav = 69;
	public static final int StatusBarHeight = 0;
	public static final int SystemVSRealTimeRatio = 100;
	public static final int TimeDelayBeforeExitOnFlipClose = 0;
	public static final int TimeToWaitBeforePlayingAnotherVibration = 0;
	public static final int TimeToWaitBeforeStopSound = 0;
	public static final int TrianglesPerSecond = 23966;
	public static final int UiThreadSleepTime = 10;
	public static final int UpperBarInGameHeight = 0;
	/**
	 * UsableHeap is 379,904 below Heap (5,241,856 - 4,861,952); as separate literals, changing
	 * Heap does not adjust it.
	 */
	public static final int UsableHeap = 4861952;
	public static final int UsedHeight = 298;
	public static final int UsedWidth = 240;
	public static final int VDPadHeight = 0;
	public static final int VDPadWidth = 0;
	public static final int VibrationDivisiveFactor = 1;
	public static final int VibrationHardwareId = 0;
	public static final int VideoMemory = 0;
	/**
	 * This -1 matches KeyCodeUp, so a switch that lists both as case labels fails to compile.
	 */
	public static final int WinKeyReservedVirtualCode = -1;
	public static final int YieldDefectiveMainLoopSleepDuration = 10;
	
	/**
	 * Each getter returns its field without computing, clamping or caching, so it cannot fail, and
	 * repeated calls return the same value. Unlike a direct field read, a caller of a getter picks
	 * up a changed value when only this class is recompiled.
	 */
	public static int GetUsedWidth() {
		return UsedWidth;
	}

	public static int GetUsedHeight() {
		return UsedHeight;
	}

	/**
	 * The canvas getters give 240 x 258 = 61,920 pixels, against 240 x 298 = 71,520 from
	 * GetUsedWidth and GetUsedHeight.
	 */
	public static int GetCanvasWidth() {
		return CanvasWidth;
	}

	public static int GetCanvasHeight() {
		return CanvasHeight;
	}
	
	/**
	 * Returns 240, the same as GetUsedWidth and GetDisplayWidth, though each reads its own
	 * literal.
	 */
	public static int GetFullScreenWidth()
	{
		return FullScreenWidth;
	}

	public static int GetFullScreenHeight()
	{
		return FullScreenHeight;
	}
	
	/**
	 * Returns the non-Force 240, while GetSDK15ForceScreenWidth returns 99999, so a caller picking
	 * one of them gets very different widths.
	 */
	public static int GetSDK15ScreenWidth()
	{
		return SDK15ScreenWidth;
	}

	public static int GetSDK15ScreenHeight()
	{
		return SDK15ScreenHeight;
	}
	
	public static int GetRSMaxSize() {
		return RSMaxSize;
	}

	public static int GetRSMaxNumber() {
		return RSMaxNumber;
	}

	/**
	 * Returns 0, as GetVDPadHeight does, so subtracting the pad from the 240 x 298 display leaves
	 * it at 240 x 298.
	 */
	public static int GetVDPadWidth() {
		return VDPadWidth;
	}

	public static int GetVDPadHeight() {
		return VDPadHeight;
	}

	public static int GetDisplayWidth() {
		return DisplayWidth;
	}

	public static int GetDisplayHeight() {
		return DisplayHeight;
	}

	/**
	 * The three bar-height getters here all return 0, so subtracting them from a height of 298
	 * still leaves 298.
	 */
	public static int GetUpperBarInGameHeight() {
		return UpperBarInGameHeight;
	}

	public static int GetBrewAnnunciatorBarHeight() {
		return BrewAnnunciatorBarHeight;
	}

	public static int GetStatusBarHeight() {
		return StatusBarHeight;
	}

	/**
	 * Returns 0, not GetDisplayWidth() minus GetVDPadWidth(), which would give 240, because the
	 * value is its own literal.
	 */
	public static int GetDisplayWidthWithoutVirtualDPAD()
	{
		return DisplayWidthWithoutVirtualDPAD;
	}

	public static int GetDisplayHeightWithoutVirtualDPAD()
	{
		return DisplayHeightWithoutVirtualDPAD;
	}
	
	/**
	 * Returns 0 even though GetMaxTextureDimension returns 1024; nothing here reconciles the two.
	 */
	public static int GetMaxTextureWidth() {
		return MaxTextureWidth;
	}

	public static int GetMaxTextureHeight() {
		return MaxTextureHeight;
	}

	public static int GetMaxTextureDimension() {
		return MaxTextureDimension;
	}

	public static int GetMaxViewportDimension() {
		return MaxViewportDimension;
	}

	public static int GetMaxTransformsPerVertex() {
		return MaxTransformsPerVertex;
	}

	public static int GetNumberOfTextureUnits() {
		return NumberOfTextureUnits;
	}

	public static int GetMaxSpriteCropDimension() {
		return MaxSpriteCropDimension;
	}

	public static int GetBytesByPixelMutable() {
		return BytesByPixelMutable;
	}

	public static int GetBytesByPixel() {
		return BytesByPixel;
	}

	public static int GetBytesByPixelPalettized() {
		return BytesByPixelPalettized;
	}

	public static int GetAlphaLevel() {
		return AlphaLevel;
	}

	public static int GetSystemVSRealTimeRatio()
	{
		return SystemVSRealTimeRatio;
	}
	
	public static int GetMasterVolumeScaleFactor()
	{
		return MasterVolumeScaleFactor;
	}

	public static int GetMaxLights()
	{
		return MaxLights;
	}
	
	/**
	 * The key-code getters return the raw constants and map nothing, so the shared values noted on
	 * the fields, such as the many 99999 codes, carry through unchanged.
	 */
	public static int GetKeyCodeSend() {
		return KeyCodeSend;
	}

	public static int GetKeyCodeStar() {
		return KeyCodeStar;
	}

	public static int GetKeyCodeSpace() {
		return KeyCodeSpace;
	}

	public static int GetKeyCodePound() {
		return KeyCodePound;
	}

	public static int GetKeyCodeEnd() {
		return KeyCodeEnd;
	}

	public static int GetKeyCodeBackspace() {
		return KeyCodeBackspace;
	}

	public static int GetKeyCodeEnter() {
		return KeyCodeEnter;
	}

	public static int GetKeyCodeBack() {
		return KeyCodeBack;
	}

	public static int GetKeyCodeLeft() {
		return KeyCodeLeft;
	}

	public static int GetKeyCodeRight() {
		return KeyCodeRight;
	}

	public static int GetKeyCodeUp() {
		return KeyCodeUp;
	}

	public static int GetKeyCodeDown() {
		return KeyCodeDown;
	}

	/**
	 * Returns -6, the same as GetKeyCodeLeftSoftkey and GetFlightKeyCodeLeftSoftkey, so callers
	 * cannot tell those keys apart by value.
	 */
	public static int GetKeyCodeAccept() {
		return KeyCodeAccept;
	}

	/**
	 * Returns -7, the same as GetKeyCodeRightSoftkey and GetFlightKeyCodeRightSoftkey.
	 */
	public static int GetKeyCodeDecline() {
		return KeyCodeDecline;
	}

	public static int GetKeyCodeMenu() {
		return KeyCodeMenu;
	}

	public static int GetKeyCodeLeftSoftkey() {
		return KeyCodeLeftSoftkey;
	}

	public static int GetKeyCodeRightSoftkey() {
		return KeyCodeRightSoftkey;
	}

	public static int GetKeyCodeFire() {
		return KeyCodeFire;
	}

	public static int GetKeyCodeWheelUp() {
		return KeyCodeWheelUp;
	}

	public static int GetKeyCodeWheelDown() {
		return KeyCodeWheelDown;
	}

	public static int GetKeyCodeWheelClick() {
		return KeyCodeWheelClick;
	}

	public static int GetKeyCodeClamshell1() {
		return KeyCodeClamshell1;
	}

	public static int GetKeyCodeClamshell2() {
		return KeyCodeClamshell2;
	}

	public static int GetKeyCodeClamshell3() {
		return KeyCodeClamshell3;
	}

	public static int GetKeyCodeCaps() {
		return KeyCodeCaps;
	}

	public static int GetKeyCodeLShift() {
		return KeyCodeLShift;
	}

	public static int GetKeyCodeSymbol() {
		return KeyCodeSymbol;
	}

	public static int GetKeyCodeAlt() {
		return KeyCodeAlt;
	}

	public static int GetKeyCodeRShift() {
		return KeyCodeRShift;
	}

	public static int GetKeyCodeShift() {
		return KeyCodeShift;
	}

	public static int GetKeyCodeUnused1() {
		return KeyCodeUnused1;
	}

	public static int GetKeyCodeVolumeUp() {
		return KeyCodeVolumeUp;
	}

	public static int GetKeyCodeVolumeDown() {
		return KeyCodeVolumeDown;
	}

	public static int GetKeyCodeMediaPlayer() {
		return KeyCodeMediaPlayer;
	}

	/**
	 * These alternate-code getters list keys 1 to 9 first and key 0 after key 9; all ten return
	 * -1024, so the order makes no difference to the values.
	 */
	public static int GetSDK15Key1AlternateCode() {
		return SDK15Key1AlternateCode;
	}

	public static int GetSDK15Key2AlternateCode() {
		return SDK15Key2AlternateCode;
	}

	public static int GetSDK15Key3AlternateCode() {
		return SDK15Key3AlternateCode;
	}

	public static int GetSDK15Key4AlternateCode() {
		return SDK15Key4AlternateCode;
	}

	public static int GetSDK15Key5AlternateCode() {
		return SDK15Key5AlternateCode;
	}

	public static int GetSDK15Key6AlternateCode() {
		return SDK15Key6AlternateCode;
	}

	public static int GetSDK15Key7AlternateCode() {
		return SDK15Key7AlternateCode;
	}

	public static int GetSDK15Key8AlternateCode() {
		return SDK15Key8AlternateCode;
	}

	public static int GetSDK15Key9AlternateCode() {
		return SDK15Key9AlternateCode;
	}

	public static int GetSDK15Key0AlternateCode() {
		return SDK15Key0AlternateCode;
	}

	/**
	 * Star and pound alternates also return -1024, the same as the digit alternates above.
	 */
	public static int GetSDK15StarKeyAlternateCode() {
		return SDK15StarKeyAlternateCode;
	}

	public static int GetSDK15PoundKeyAlternateCode() {
		return SDK15PoundKeyAlternateCode;
	}

	/**
	 * The ten FN key-code getters all return -1024, the same as the non-Force alternate codes.
	 */
	public static int GetSDK15FN0KeyCode() {
		return SDK15FN0KeyCode;
	}

	public static int GetSDK15FN1KeyCode() {
		return SDK15FN1KeyCode;
	}

	public static int GetSDK15FN2KeyCode() {
		return SDK15FN2KeyCode;
	}

	public static int GetSDK15FN3KeyCode() {
		return SDK15FN3KeyCode;
	}

	public static int GetSDK15FN4KeyCode() {
		return SDK15FN4KeyCode;
	}

	public static int GetSDK15FN5KeyCode() {
		return SDK15FN5KeyCode;
	}

	public static int GetSDK15FN6KeyCode() {
		return SDK15FN6KeyCode;
	}

	public static int GetSDK15FN7KeyCode() {
		return SDK15FN7KeyCode;
	}

	public static int GetSDK15FN8KeyCode() {
		return SDK15FN8KeyCode;
	}

	public static int GetSDK15FN9KeyCode() {
		return SDK15FN9KeyCode;
	}

	/**
	 * As with the alternate codes, keys 1 to 9 come first and key 0 follows, then the named keys;
	 * all seventy-two FlightKey getters return 0.
	 */
	public static int GetSdkKey1FlightKey0() {
		return SdkKey1FlightKey0;
	}

	public static int GetSdkKey1FlightKey1() {
		return SdkKey1FlightKey1;
	}

	public static int GetSdkKey1FlightKey2() {
		return SdkKey1FlightKey2;
	}

	public static int GetSdkKey2FlightKey0() {
		return SdkKey2FlightKey0;
	}

	public static int GetSdkKey2FlightKey1() {
		return SdkKey2FlightKey1;
	}

	public static int GetSdkKey2FlightKey2() {
		return SdkKey2FlightKey2;
	}

	public static int GetSdkKey3FlightKey0() {
		return SdkKey3FlightKey0;
	}

	public static int GetSdkKey3FlightKey1() {
		return SdkKey3FlightKey1;
	}

	public static int GetSdkKey3FlightKey2() {
		return SdkKey3FlightKey2;
	}

	public static int GetSdkKey4FlightKey0() {
		return SdkKey4FlightKey0;
	}

	public static int GetSdkKey4FlightKey1() {
		return SdkKey4FlightKey1;
	}

	public static int GetSdkKey4FlightKey2() {
		return SdkKey4FlightKey2;
	}

	public static int GetSdkKey5FlightKey0() {
		return SdkKey5FlightKey0;
	}

	public static int GetSdkKey5FlightKey1() {
		return SdkKey5FlightKey1;
	}

	public static int GetSdkKey5FlightKey2() {
		return SdkKey5FlightKey2;
	}

	public static int GetSdkKey6FlightKey0() {
		return SdkKey6FlightKey0;
	}

	public static int GetSdkKey6FlightKey1() {
		return SdkKey6FlightKey1;
	}

	public static int GetSdkKey6FlightKey2() {
		return SdkKey6FlightKey2;
	}

	public static int GetSdkKey7FlightKey0() {
		return SdkKey7FlightKey0;
	}

	public static int GetSdkKey7FlightKey1() {
		return SdkKey7FlightKey1;
	}

	public static int GetSdkKey7FlightKey2() {
		return SdkKey7FlightKey2;
	}

	public static int GetSdkKey8FlightKey0() {
		return SdkKey8FlightKey0;
	}

	public static int GetSdkKey8FlightKey1() {
		return SdkKey8FlightKey1;
	}

	public static int GetSdkKey8FlightKey2() {
		return SdkKey8FlightKey2;
	}

	public static int GetSdkKey9FlightKey0() {
		return SdkKey9FlightKey0;
	}

	public static int GetSdkKey9FlightKey1() {
		return SdkKey9FlightKey1;
	}

	public static int GetSdkKey9FlightKey2() {
		return SdkKey9FlightKey2;
	}

	public static int GetSdkKey0FlightKey0() {
		return SdkKey0FlightKey0;
	}

	public static int GetSdkKey0FlightKey1() {
		return SdkKey0FlightKey1;
	}

	public static int GetSdkKey0FlightKey2() {
		return SdkKey0FlightKey2;
	}

	public static int GetSdkKeyStarFlightKey0() {
		return SdkKeyStarFlightKey0;
	}

	public static int GetSdkKeyStarFlightKey1() {
		return SdkKeyStarFlightKey1;
	}

	public static int GetSdkKeyStarFlightKey2() {
		return SdkKeyStarFlightKey2;
	}

	public static int GetSdkKeyPoundFlightKey0() {
		return SdkKeyPoundFlightKey0;
	}

	public static int GetSdkKeyPoundFlightKey1() {
		return SdkKeyPoundFlightKey1;
	}

	public static int GetSdkKeyPoundFlightKey2() {
		return SdkKeyPoundFlightKey2;
	}

	public static int GetSdkKeyCenterFlightKey0() {
		return SdkKeyCenterFlightKey0;
	}

	public static int GetSdkKeyCenterFlightKey1() {
		return SdkKeyCenterFlightKey1;
	}

	public static int GetSdkKeyCenterFlightKey2() {
		return SdkKeyCenterFlightKey2;
	}

	public static int GetSdkKeyLeftFlightKey0() {
		return SdkKeyLeftFlightKey0;
	}

	public static int GetSdkKeyLeftFlightKey1() {
		return SdkKeyLeftFlightKey1;
	}

	public static int GetSdkKeyLeftFlightKey2() {
		return SdkKeyLeftFlightKey2;
	}

	public static int GetSdkKeyRightFlightKey0() {
		return SdkKeyRightFlightKey0;
	}

	public static int GetSdkKeyRightFlightKey1() {
		return SdkKeyRightFlightKey1;
	}

	public static int GetSdkKeyRightFlightKey2() {
		return SdkKeyRightFlightKey2;
	}

	public static int GetSdkKeyUpFlightKey0() {
		return SdkKeyUpFlightKey0;
	}

	public static int GetSdkKeyUpFlightKey1() {
		return SdkKeyUpFlightKey1;
	}

	public static int GetSdkKeyUpFlightKey2() {
		return SdkKeyUpFlightKey2;
	}

	public static int GetSdkKeyDownFlightKey0() {
		return SdkKeyDownFlightKey0;
	}

	public static int GetSdkKeyDownFlightKey1() {
		return SdkKeyDownFlightKey1;
	}

	public static int GetSdkKeyDownFlightKey2() {
		return SdkKeyDownFlightKey2;
	}

	public static int GetSdkKeyVolUpFlightKey0() {
		return SdkKeyVolUpFlightKey0;
	}

	public static int GetSdkKeyVolUpFlightKey1() {
		return SdkKeyVolUpFlightKey1;
	}

	public static int GetSdkKeyVolUpFlightKey2() {
		return SdkKeyVolUpFlightKey2;
	}

	public static int GetSdkKeyVolDownFlightKey0() {
		return SdkKeyVolDownFlightKey0;
	}

	public static int GetSdkKeyVolDownFlightKey1() {
		return SdkKeyVolDownFlightKey1;
	}

	public static int GetSdkKeyVolDownFlightKey2() {
		return SdkKeyVolDownFlightKey2;
	}

	public static int GetSdkKeyLskFlightKey0() {
		return SdkKeyLskFlightKey0;
	}

	public static int GetSdkKeyLskFlightKey1() {
		return SdkKeyLskFlightKey1;
	}

	public static int GetSdkKeyLskFlightKey2() {
		return SdkKeyLskFlightKey2;
	}

	public static int GetSdkKeyMenuFlightKey0() {
		return SdkKeyMenuFlightKey0;
	}

	public static int GetSdkKeyMenuFlightKey1() {
		return SdkKeyMenuFlightKey1;
	}

	public static int GetSdkKeyMenuFlightKey2() {
		return SdkKeyMenuFlightKey2;
	}

	public static int GetSdkKeyClearFlightKey0() {
		return SdkKeyClearFlightKey0;
	}

	public static int GetSdkKeyClearFlightKey1() {
		return SdkKeyClearFlightKey1;
	}

	public static int GetSdkKeyClearFlightKey2() {
		return SdkKeyClearFlightKey2;
	}

	public static int GetSdkKeyBackFlightKey0() {
		return SdkKeyBackFlightKey0;
	}

	public static int GetSdkKeyBackFlightKey1() {
		return SdkKeyBackFlightKey1;
	}

	public static int GetSdkKeyBackFlightKey2() {
		return SdkKeyBackFlightKey2;
	}

	public static int GetSdkKeyRskFlightKey0() {
		return SdkKeyRskFlightKey0;
	}

	public static int GetSdkKeyRskFlightKey1() {
		return SdkKeyRskFlightKey1;
	}

	public static int GetSdkKeyRskFlightKey2() {
		return SdkKeyRskFlightKey2;
	}

	/**
	 * Returns -1, so a caller must screen out the negative value before using it to scale sizes.
	 */
	public static int GetDpi() {
		return Dpi;
	}

	public static int GetSetNativeVolumePctValue()
	{
		return SetNativeVolumePctValue;
	}

	/**
	 * The ten Force FN getters return 99999 each, where their non-Force counterparts return -1024.
	 */
	public static int GetSDK15ForceFN0KeyCode() {
		return SDK15ForceFN0KeyCode;
	}

	public static int GetSDK15ForceFN1KeyCode() {
		return SDK15ForceFN1KeyCode;
	}
	
	public static int GetSDK15ForceFN2KeyCode() {
		return SDK15ForceFN2KeyCode;
	}

	public static int GetSDK15ForceFN3KeyCode() {
		return SDK15ForceFN3KeyCode;
	}
	
	public static int GetSDK15ForceFN4KeyCode() {
		return SDK15ForceFN4KeyCode;
	}

	public static int GetSDK15ForceFN5KeyCode() {
		return SDK15ForceFN5KeyCode;
	}
	
	public static int GetSDK15ForceFN6KeyCode() {
		return SDK15ForceFN6KeyCode;
	}

	public static int GetSDK15ForceFN7KeyCode() {
		return SDK15ForceFN7KeyCode;
	}
	
	public static int GetSDK15ForceFN8KeyCode() {
		return SDK15ForceFN8KeyCode;
	}

	public static int GetSDK15ForceFN9KeyCode() {
		return SDK15ForceFN9KeyCode;
	}

	/**
	 * The Force alternate getters follow the same 1-to-9-then-0 order as the non-Force ones, and
	 * each returns 99999, as do the Force star and pound getters.
	 */
	public static int GetSDK15ForceKey1AlternateCode() {
		return SDK15ForceKey1AlternateCode;
	}

	public static int GetSDK15ForceKey2AlternateCode() {
		return SDK15ForceKey2AlternateCode;
	}

	public static int GetSDK15ForceKey3AlternateCode() {
		return SDK15ForceKey3AlternateCode;
	}

	public static int GetSDK15ForceKey4AlternateCode() {
		return SDK15ForceKey4AlternateCode;
	}

	public static int GetSDK15ForceKey5AlternateCode() {
		return SDK15ForceKey5AlternateCode;
	}

	public static int GetSDK15ForceKey6AlternateCode() {
		return SDK15ForceKey6AlternateCode;
	}

	public static int GetSDK15ForceKey7AlternateCode() {
		return SDK15ForceKey7AlternateCode;
	}

	public static int GetSDK15ForceKey8AlternateCode() {
		return SDK15ForceKey8AlternateCode;
	}

	public static int GetSDK15ForceKey9AlternateCode() {
		return SDK15ForceKey9AlternateCode;
	}

	public static int GetSDK15ForceKey0AlternateCode() {
		return SDK15ForceKey0AlternateCode;
	}
	
	public static int GetSDK15ForceStarKeyAlternateCode() {
		return SDK15ForceStarKeyAlternateCode;
	}
	
	public static int GetSDK15ForcePoundKeyAlternateCode() {
		return SDK15ForcePoundKeyAlternateCode;
	}

	/**
	 * Returns 99999; the non-Force GetSDK15ScreenHeight returns 298.
	 */
	public static int GetSDK15ForceScreenHeight() {
		return SDK15ForceScreenHeight;
	}

	public static int GetSDK15ForceScreenWidth() {
		return SDK15ForceScreenWidth;
	}
	
	/**
	 * Both JAD override getters return 0.
	 */
	public static int GetScreenSizeJadHeightOverride() {
		return ScreenSizeJadHeightOverride;
	}

	public static int GetScreenSizeJadWidthOverride() {
		return ScreenSizeJadWidthOverride;
	}

	/**
	 * Returns 1, as do GetVibrationDivisiveFactor and GetSDK15ForceVibrationDurationMultiplier, so
	 * a duration scaled by all three is unchanged.
	 */
	public static int GetSDK15VibrationDurationMultiplier() {
		return SDK15VibrationDurationMultiplier;
	}

	public static int GetVibrationDivisiveFactor() {
		return VibrationDivisiveFactor;
	}

	public static int GetVibrationHardwareId() {
		return VibrationHardwareId;
	}

	/**
	 * Returns 500, while GetSDK15ForceKeyReleasedEmulationDelay returns 0.
	 */
	public static int GetSDK15KeyReleasedEmulationDelay() {
		return SDK15KeyReleasedEmulationDelay;
	}

	public static int GetSDK15ForceKeyReleasedEmulationDelay() {
		return SDK15ForceKeyReleasedEmulationDelay;
	}

	public static int GetSDK15WatchdogExtraTime() {
		return SDK15WatchdogExtraTime;
	}

	/**
	 * Returns 10, while GetSDK15ForceMaxRecords returns 99999.
	 */
	public static int GetSDK15MaxRecords() {
		return SDK15MaxRecords;
	}

	/**
	 * This getter and the image and heap probes that follow return 0 each, except GetUsableHeap.
	 */
	public static int GetMaxNbImageSizeXxX( )	{
		return MaxNbImageSizeXxX;
	}

	public static int GetMaxImageSizeXxXWithFreeMemory( )	{
		return MaxImageSizeXxXWithFreeMemory;
	}
	
	public static int GetFreeHeapAfterMaxImage( )	{
		return FreeHeapAfterMaxImage;
	}

	public static int GetMaxImageSizeXxXFullyUsedMemory( )	{
		return MaxImageSizeXxXFullyUsedMemory;
	}

	public static int GetMaxAllocatedHeap( )	{
		return MaxAllocatedHeap;
	}
	
	public static int GetMaxAllocatedHeapAfterImage( )	{
		return MaxAllocatedHeapAfterImage;
	}
	
	/**
	 * Returns 4,861,952, the one nonzero value in this run of heap getters; it is about 92.75% of
	 * the 5,241,856 from GetHeap.
	 */
	public static int GetUsableHeap( )	{
		return UsableHeap;
	}
	
	/**
	 * All four MemUsed getters return -44, whatever the image size or kind in their names.
	 */
	public static int GetMemUsedMutableImg128x128( )	{
		return MemUsedMutableImg128x128;
	}

	public static int GetMemUsedMutableImg64x64( )	{
		return MemUsedMutableImg64x64;
	}

	public static int GetMemUsedPalettizedImg128x128( )	{
		return MemUsedPalettizedImg128x128;
	}

	public static int GetMemUsedPalettizedImg64x64( )	{
		return MemUsedPalettizedImg64x64;
	}

	/**
	 * Returns 11390, the same as GetMdmDeviceID; GetFlightTargetID returns 1,000,000 more.
	 */
	public static int GetHadesDeviceID() {
		return HadesDeviceID;
	}
	
	public static int GetHadesCarrierID() {
		return HadesCarrierID;
	}
	
	public static int GetHdMgrID() {
		return HdMgrID;
	}

	public static int GetMdmDeviceID()
	{
		return MdmDeviceID;
	}

	/**
	 * Both API-level getters return 0.
	 */
	public static int GetAndroidApiLevel(){
		return AndroidApiLevel;
	}

	public static int GetAndroidNDKApiLevel(){
		return AndroidNDKApiLevel;
	}
	/**
	 * This and the timing getters through GetTimeDelayBeforeExitOnFlipClose return 0, except
	 * GetYieldDefectiveMainLoopSleepDuration (10) and GetPcmOSConsumptionSpeedFor1000msOfData
	 * (1000).
	 */
	public static int GetTimeToWaitBeforeStopSound()
	{
		return TimeToWaitBeforeStopSound;
	}

	public static int GetTimeToWaitBeforePlayingAnotherVibration()
	{
		return TimeToWaitBeforePlayingAnotherVibration;
	}

	public static int GetForcePeriodicInvalidateTime()
	{
		return ForcePeriodicInvalidateTime;
	}

	public static int GetYieldDefectiveMainLoopSleepDuration()
	{
		return YieldDefectiveMainLoopSleepDuration;
	}

	public static int GetSprintAPIPlaySoundDefectiveDurationAfterInterrupt()
	{
		return SprintAPIPlaySoundDefectiveDurationAfterInterrupt;
	}

	public static int GetPcmOSConsumptionSpeedFor1000msOfData()
	{
		return PcmOSConsumptionSpeedFor1000msOfData;
	}

	public static int GetInvalidTimeIntervalLowerBound()
	{
		return InvalidTimeIntervalLowerBound;
	}

	public static int GetInvalidTimeIntervalHigherBound()
	{
		return InvalidTimeIntervalHigherBound;
	}

	public static int GetTimeDelayBeforeExitOnFlipClose()
	{
		return TimeDelayBeforeExitOnFlipClose;
	}

	/**
	 * Returns 1000, the same as GetPcmOSConsumptionSpeedFor1000msOfData, though the two are
	 * separate literals.
	 */
	public static int GetMixerSamplingRateCorrectionRatio()
	{
		return MixerSamplingRateCorrectionRatio;
	}

	public static int GetBrewMixerDeviceBitRate()
	{
		return BrewMixerDeviceBitRate;
	}

	/**
	 * The eight prefetch-time getters, in Wav, Amr, Mid and Qcp order for long and then short, all
	 * return 0.
	 */
	public static int GetPrefetchedSoundTimeLongWav()
	{
		return PrefetchedSoundTimeLongWav;
	}

	public static int GetPrefetchedSoundTimeLongAmr()
	{
		return PrefetchedSoundTimeLongAmr;
	}
	public static int GetPrefetchedSoundTimeLongMid()
	{
		return PrefetchedSoundTimeLongMid;
	}
	public static int GetPrefetchedSoundTimeLongQcp()
	{
		return PrefetchedSoundTimeLongQcp;
	}
	

	public static int GetPrefetchedSoundTimeShortWav()
	{
		return PrefetchedSoundTimeShortWav;
	}

	public static int GetPrefetchedSoundTimeShortAmr()
	{
		return PrefetchedSoundTimeShortAmr;
	}
	public static int GetPrefetchedSoundTimeShortMid()
	{
		return PrefetchedSoundTimeShortMid;
	}
	public static int GetPrefetchedSoundTimeShortQcp()
	{
		return PrefetchedSoundTimeShortQcp;
	}

	/**
	 * The prefetch-limit getters return 15 for Wav, Amr and Mid and 0 for Qcp, for both long and
	 * short.
	 */
	public static int GetMaxPrefetchedSoundsLongWav()
	{
		return MaxPrefetchedSoundsLongWav;
	}

	public static int GetMaxPrefetchedSoundsLongAmr()
	{
		return MaxPrefetchedSoundsLongAmr;
	}
	public static int GetMaxPrefetchedSoundsLongMid()
	{
		return MaxPrefetchedSoundsLongMid;
	}
	public static int GetMaxPrefetchedSoundsLongQcp()
	{
		return MaxPrefetchedSoundsLongQcp;
	}

	public static int GetMaxPrefetchedSoundsShortWav()
	{
		return MaxPrefetchedSoundsShortWav;
	}

	public static int GetMaxPrefetchedSoundsShortAmr()
	{
		return MaxPrefetchedSoundsShortAmr;
	}
	public static int GetMaxPrefetchedSoundsShortMid()
	{
		return MaxPrefetchedSoundsShortMid;
	}
	public static int GetMaxPrefetchedSoundsShortQcp()
	{
		return MaxPrefetchedSoundsShortQcp;
	}

	/**
	 * The started-time getters return 57, 28, 45 and 0 for long Wav, Amr, Mid and Qcp, and 69, 31,
	 * 42 and 0 for short.
	 */
	public static int GetStartedSoundTimeLongWav()
	{
		return StartedSoundTimeLongWav;
	}

	public static int GetStartedSoundTimeLongAmr()
	{
		return StartedSoundTimeLongAmr;
	}
	public static int GetStartedSoundTimeLongMid()
	{
		return StartedSoundTimeLongMid;
	}
	public static int GetStartedSoundTimeLongQcp()
	{
		return StartedSoundTimeLongQcp;
	}

	public static int GetStartedSoundTimeShortWav()
	{
		return StartedSoundTimeShortWav;
	}

	public static int GetStartedSoundTimeShortAmr()
	{
		return StartedSoundTimeShortAmr;
	}
	public static int GetStartedSoundTimeShortMid()
	{
		return StartedSoundTimeShortMid;
	}
	public static int GetStartedSoundTimeShortQcp()
	{
		return StartedSoundTimeShortQcp;
	}


	/**
	 * Returns 25000, which is 35000 less than GetInactivityTimeoutMs.
	 */
	public static int GetNetworkTimeOutLimit()
	{
		return NetworkTimeOutLimit;
	}

	/**
	 * Returns -1, the same as GetKeyCodeUp and GetDpi.
	 */
	public static int GetWinKeyReservedVirtualCode() {
		return WinKeyReservedVirtualCode;
	}

	/**
	 * The benchmark getters return stored scores only; none is recomputed or compared with
	 * another.
	 */
	public static int GetJBenchmark12DShapesScore() {
		return JBenchmark12DShapesScore;
	}

	public static int GetJBenchmark13DShapesScore() {
		return JBenchmark13DShapesScore;
	}

	public static int GetJBenchmark1AnimationScore() {
		return JBenchmark1AnimationScore;
	}

	public static int GetJBenchmark1FillRateScore() {
		return JBenchmark1FillRateScore;
	}

	public static int GetJBenchmark1FreeMemory() {
		return JBenchmark1FreeMemory;
	}

	public static int GetJBenchmark1Rating() {
		return JBenchmark1Rating;
	}

	public static int GetJBenchmark1TextScore() {
		return JBenchmark1TextScore;
	}

	public static int GetJBenchmark1TotalMemory() {
		return JBenchmark1TotalMemory;
	}

	public static int GetJBenchmark3DRatingHigh() {
		return JBenchmark3DRatingHigh;
	}

	public static int GetJBenchmark3DRatingLow() {
		return JBenchmark3DRatingLow;
	}

	public static int GetLinpackCPUScore() {
		return LinpackCPUScore;
	}

	/**
	 * Returns 1845; GetTrianglesPerSecond below returns 23966, and neither depends on the other.
	 */
	public static int GetKtexelsPerSecond() {
		return KtexelsPerSecond;
	}

	public static int GetTrianglesPerSecond() {
		return TrianglesPerSecond;
	}

	public static int GetNeocore3DScore() {
		return Neocore3DScore;
	}

	/**
	 * The three system-font getters all return 0, so they cannot be told apart by value.
	 */
	public static int GetLargeSysFont() {
		return LargeSysFont;
	}

	public static int GetMediumSysFont() {
		return MediumSysFont;
	}

	public static int GetSmallSysFont() {
		return SmallSysFont;
	}

	/**
	 * Returns -1, the same as GetFlightFrameLimiterMaxFps.
	 */
	public static int GetIdleOnTimeoutTime() {
		return IdleOnTimeoutTime;
	}

	/**
	 * Returns 100, the same as GetSDK15ForceMaxSoundVolume and GetSetNativeVolumePctValue.
	 */
	public static int GetSDK15MaxSoundVolume() {
		return SDK15MaxSoundVolume;
	}

	public static int GetSDK15ForceMaxSoundVolume() {
		return SDK15ForceMaxSoundVolume;
	}

	public static int GetSDK15ForceVibrationDurationMultiplier() {
		return SDK15ForceVibrationDurationMultiplier;
	}

	public static int GetSDK15ForceMaxRecords() {
		return SDK15ForceMaxRecords;
	}

	public static int GetSDK15ForceWatchdogExtraTime() {
		return SDK15ForceWatchdogExtraTime;
	}

	/**
	 * Returns 4512; nothing here relates it to the canvas or display sizes.
	 */
	public static int GetRunTimePngArraySize() {
		return RunTimePngArraySize;
	}

	public static int GetMaxGameSize() {
		return MaxGameSize;
	}

	/**
	 * Returns 5,241,856, which is 379,904 more than GetUsableHeap.
	 */
	public static int GetHeap() {
		return Heap;
	}

	/**
	 * Returns 1011390, which is 1,000,000 plus the value of GetHadesDeviceID and GetMdmDeviceID.
	 */
	public static int GetFlightTargetID() {
		return FlightTargetID;
	}

	public static int GetHardwareManagerPlatformID() {
		return HardwareManagerPlatformID;
	}

	public static int GetHardwareManagerOperatorID() {
		return HardwareManagerOperatorID;
	}

	public static int GetNumberOfThreads() {
		return NumberOfThreads;
	}

	/**
	 * Returns -1, so a caller must screen out the negative value before using it as a frame rate.
	 */
	public static int GetFlightFrameLimiterMaxFps() {
		return FlightFrameLimiterMaxFps;
	}

	public static int GetPlatformID() {
		return PlatformID;
	}

	public static int GetVideoMemory() {
		return VideoMemory;
	}

	public static int GetMixerBufferSize() {
		return MixerBufferSize;
	}

	/**
	 * Returns -5, the same as GetKeyCodeFire; the two softkey getters below likewise match
	 * GetKeyCodeLeftSoftkey (-6) and GetKeyCodeRightSoftkey (-7).
	 */
	public static int GetFlightKeyCodeFire() {
		return FlightKeyCodeFire;
	}

	public static int GetFlightKeyCodeLeftSoftkey() {
		return FlightKeyCodeLeftSoftkey;
	}

	public static int GetFlightKeyCodeRightSoftkey() {
		return FlightKeyCodeRightSoftkey;
	}

	public static int GetNbTouchDetected() {
		return NbTouchDetected;
	}

	/**
	 * The event, UI and main-loop sleep getters return 10 each, and GetMainLoopPausedSleepTime
	 * returns 100.
	 */
	public static int GetEventThreadSleepTime() {
		return EventThreadSleepTime;
	}

	public static int GetUiThreadSleepTime() {
		return UiThreadSleepTime;
	}

	public static int GetMainLoopSleepTime() {
		return MainLoopSleepTime;
	}

	public static int GetMainLoopPausedSleepTime() {
		return MainLoopPausedSleepTime;
	}

	/**
	 * Returns 60000; with the Ms in its name, that is 60 seconds.
	 */
	public static int GetInactivityTimeoutMs() {
		return InactivityTimeoutMs;
	}
}
