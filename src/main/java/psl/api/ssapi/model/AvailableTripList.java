/*
 * Trips found for a route and date, each with its id and boarding point id.
 */
package psl.api.ssapi.model;

import java.util.List;

public class AvailableTripList {
	public List<AvailableTrip> availableTrips;

	public static class AvailableTrip {
		public Long id;
		public Long boardingPointId;
	}
}
