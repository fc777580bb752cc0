/*
 * A booked ticket: its tin and the seats with fares it holds.
 */
package psl.api.ssapi.model;

import java.util.List;

public class Ticket {
	public String tin;
	public List<BlockRequest.InventoryItem> inventoryItems;
}
