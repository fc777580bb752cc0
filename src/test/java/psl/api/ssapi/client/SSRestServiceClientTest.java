/*
 * Starts an in-memory server once for the class and drives the client against it. One test walks
 * the lookup calls from cities to seats, and the other blocks, books, inspects and partly cancels
 * a ticket.
 */
package psl.api.ssapi.client;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import psl.api.ssapi.model.*;
import psl.api.ssapi.model.BlockRequest.InventoryItem;
import stubs.SeatSellerStub;

public class SSRestServiceClientTest {

	private static SSRestServiceClient client;

	@BeforeClass
	public static void startStub() throws Exception {
		// Both tests share this one server and its booking maps.
		SeatSellerStub.main(new String[] { "http://localhost:9191/" });
		client = SSRestServiceClient.getInstance("http://localhost:9191/",
				"key", "secret");
	}

	@Test
	public void findsTrip() {
		City city = new City();
		city.name = "Pune";
		assertEquals("Pune", client.dummyMethod(city).name);
		// Expects all three cities, since the stub omits only a city whose id matches the source.
		assertEquals(3, client.getAllSources().cities.size());
		assertEquals("Chennai",
				client.getAllDestinations(1L).cities.get(0).name);
		AvailableTripList.AvailableTrip trip = client.getAvailableTrips(1L,
				2L, new DateParameter("2026-12-24")).availableTrips.get(0);
		// Date digits 20261224, then source 1 and destination 2.
		assertEquals(2026122412L, (long) trip.id);
		// The boarding point id equals source 1, the first city.
		assertEquals("Bangalore bus stand",
				client.getBoardingPoint(trip.boardingPointId).name);
		assertEquals(4, client.getTripDetails(trip.id).seats.size());
	}

	@Test
	public void booksAndCancels() {
		BlockRequest block = new BlockRequest();
		block.inventoryItems = Arrays.asList(item("A1"), item("A2"));
		// Releases one block unbooked, so booking then needs a fresh key.
		client.cancelBlockedTicket(client.blockTicket(block));
		String tin = client.bookTicket(client.blockTicket(block));
		assertEquals(2, client.getTicket(tin).inventoryItems.size());
		// Two 500 fares less 10% refund 900.
		assertEquals(900, client.getCancellationData(tin).refundAmount, 0.01);
		CancellationRequest request = new CancellationRequest();
		request.tin = tin;
		request.seatsToCancel = Arrays.asList("A1");
		// Only A1 is cancelled: 500 less 10% is 450, and A2 stays.
		assertEquals(450, client.cancelTicket(request).refundAmount, 0.01);
		List<InventoryItem> left = client.getTicket(tin).inventoryItems;
		assertEquals(1, left.size());
		assertEquals("A2", left.get(0).seatName);
	}

	private static InventoryItem item(String seatName) {
		InventoryItem item = new InventoryItem();
		item.seatName = seatName;
		item.fare = 500.0;
		return item;
	}
}
