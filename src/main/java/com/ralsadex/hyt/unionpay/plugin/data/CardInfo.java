package com.ralsadex.hyt.unionpay.plugin.data;

// The card chosen for a payment; nothing picks one yet, so it holds nothing
public final class CardInfo {
}
