/*
 * Declares a class that has no members, so it holds no state or behavior.
 */
package com.eldabex.kachebaoboos.ui.work.finance.transfer.search

class TransferSearchActivity {

}
