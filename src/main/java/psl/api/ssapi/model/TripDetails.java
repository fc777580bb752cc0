/*
 * Seats offered on one trip, each with a name and fare.
 */
package psl.api.ssapi.model;

import java.util.List;

public class TripDetails {
	public List<Seat> seats;

	public static class Seat {
		public String name;
		public Double fare;
	}
}
