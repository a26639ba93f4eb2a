/*
 * Immutable event holding one int id, fixed at construction and read through getId.
 */
package com.eldabex.kachebaoboos.event;

public class RankingEvent {

  private final int id;

  public RankingEvent(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }
}
