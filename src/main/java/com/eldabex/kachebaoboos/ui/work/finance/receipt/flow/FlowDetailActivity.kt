/*
 * Declares the class with no body, members or behavior of its own.
 */
package com.eldabex.kachebaoboos.ui.work.finance.receipt.flow

class FlowDetailActivity
