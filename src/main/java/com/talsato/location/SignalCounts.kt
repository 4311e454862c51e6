/*
 * Groups Wi-Fi, BLE and cell counts under the suffixes In, Fit and Tx, plus an optional txSkip
 * string.
 */
package com.talsato.location

data class SignalCounts(
  val wifiIn: Int,
  val bleIn: Int,
  val cellIn: Int,
  val wifiFit: Int,
  val bleFit: Int,
  val cellFit: Int,
  val wifiTx: Int,
  val bleTx: Int,
  val cellTx: Int,
  val txSkip: String?,
)
