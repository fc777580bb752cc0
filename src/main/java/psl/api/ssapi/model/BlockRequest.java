/*
 * Seats with their fares to hold on one available trip before booking.
 */
package psl.api.ssapi.model;

import java.util.List;

public class BlockRequest {
	public Long availableTripId;
	public List<InventoryItem> inventoryItems;

	public static class InventoryItem {
		public String seatName;
		public Double fare;
	}
}
