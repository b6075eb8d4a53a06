package com.elnovel.bwallet.large;

import com.elnovel.bwallet.BaseHomeActivity;

/**
 * Base of the tablet ("Large") screens. They behave as every other screen of the app does, so it
 * takes the theme, restart and font-scale handling of BaseHomeActivity.
 */
public class BaseLargeActivity extends BaseHomeActivity {
}
