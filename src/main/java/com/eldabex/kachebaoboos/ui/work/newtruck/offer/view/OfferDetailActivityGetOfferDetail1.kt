package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

// Handler of the offer detail request; gives the click listener access to its activity.
internal class OfferDetailActivityGetOfferDetail1(val activity: OfferDetailActivity)
