// A stand-in for the SeatSeller API server that keeps its bookings in memory
package stubs;

import java.util.*;

import javax.ws.rs.*;

import com.sun.jersey.api.container.httpserver.HttpServerFactory;
import com.sun.jersey.api.core.ClassNamesResourceConfig;

import psl.api.ssapi.model.*;
import psl.api.ssapi.model.BlockRequest.InventoryItem;

@Path("/")
@Produces("application/json")
public class SeatSellerStub {

	private static final String[] CITIES = { "Bangalore", "Chennai",
			"Hyderabad" };

	/**
	 * Pending blocks keyed by a random UUID. An entry is removed when it is booked or cancelled,
	 * so each key works only once.
	 */
	private static final Map<String, BlockRequest> blocks = new HashMap<>();

	/**
	 * Booked tickets keyed by tin. Entries are never removed here, so the map size always gives
	 * the next unused number.
	 */
	private static final Map<String, BlockRequest> tickets = new HashMap<>();

	public static void main(String[] args) throws Exception {
		// Serves only this class as a resource at args[0], the base URI.
		HttpServerFactory.create(args[0],
				new ClassNamesResourceConfig(SeatSellerStub.class)).start();
	}

	@POST
	@Path("dummy")
	public City dummy(City city) {
		return city;
	}

	@GET
	@Path("{cities: sources|destinations}")
	public Map<?, ?> cities(@QueryParam("source") long source) {
		List<Map<?, ?>> cities = new ArrayList<>();
		for (int i = 0; i < CITIES.length; i++) {
			if (i + 1 != source) {
				cities.add(map("id", i + 1, "name", CITIES[i]));
			}
		}
		return map("cities", cities);
	}

	@GET
	@Path("availabletrips")
	public Map<?, ?> availableTrips(@QueryParam("source") long source,
			@QueryParam("destination") long destination,
			@QueryParam("doj") String doj) {
		// Joins the date digits, source and destination into one number: 2026-12-24, 1 and 2 give
		// 2026122412.
		Long id = Long.valueOf(doj.replace("-", "") + source + destination);
		// The boarding point id is the source id, which boardingPoint maps back to a city.
		return map("availableTrips",
				Arrays.asList(map("id", id, "boardingPointId", source)));
	}

	@GET
	@Path("tripdetails")
	public Map<?, ?> tripDetails() {
		List<Map<?, ?>> seats = new ArrayList<>();
		for (int i = 1; i <= 4; i++) {
			seats.add(map("name", "A" + i, "fare", 500.0));
		}
		return map("seats", seats);
	}

	@GET
	@Path("boardingPoint")
	public Map<?, ?> boardingPoint(@QueryParam("id") int id) {
		// Ids start at 1, so id - 1 indexes CITIES: id 1 gives "Bangalore bus stand".
		return map("id", id, "name", CITIES[id - 1] + " bus stand");
	}

	@POST
	@Path("blockTicket")
	public String blockTicket(BlockRequest request) {
		String blockKey = UUID.randomUUID().toString();
		// Keeps the request object itself; booking later moves it to tickets unchanged.
		blocks.put(blockKey, request);
		return blockKey;
	}

	@POST
	@Path("cancelblockedticket")
	public void cancelBlockedTicket(@QueryParam("blockKey") String blockKey) {
		// An unknown or already used key gives a 404 through found.
		found(blocks.remove(blockKey));
	}

	@POST
	@Path("bookticket")
	public String bookTicket(@QueryParam("blockKey") String blockKey) {
		// Removing the block before storing the ticket means a key books at most one ticket.
		BlockRequest block = found(blocks.remove(blockKey));
		// Tins run T1, T2 and onward.
		String tin = "T" + (tickets.size() + 1);
		tickets.put(tin, block);
		return tin;
	}

	@GET
	@Path("ticket")
	public Map<?, ?> ticket(@QueryParam("tin") String tin) {
		return map("tin", tin, "inventoryItems",
				found(tickets.get(tin)).inventoryItems);
	}

	@GET
	@Path("cancellationdata")
	public Map<?, ?> cancellationData(@QueryParam("tin") String tin) {
		return refund(found(tickets.get(tin)).inventoryItems);
	}

	@POST
	@Path("cancelticket")
	public Map<?, ?> cancelTicket(CancellationRequest request) {
		// This is the ticket's own list, so removing from it changes what later ticket and
		// cancellationData calls return.
		List<InventoryItem> items = found(tickets.get(request.tin)).inventoryItems;
		List<InventoryItem> cancelled = new ArrayList<>();
		for (InventoryItem item : items) {
			// Names not on the ticket are skipped, and each ticket item counts once however often
			// its name repeats.
			if (request.seatsToCancel.contains(item.seatName)) {
				cancelled.add(item);
			}
		}
		// Removing after the loop keeps the list unchanged while it is iterated.
		items.removeAll(cancelled);
		return refund(cancelled);
	}

	// 10% is the cancellation charge
	private static Map<?, ?> refund(List<InventoryItem> items) {
		double fares = 0;
		for (InventoryItem item : items) {
			fares += item.fare;
		}
		return map("refundAmount", fares * 0.9);
	}

	/**
	 * Turns a missing map entry into a 404 response and passes any non-null value through.
	 */
	private static <T> T found(T value) {
		if (value == null) {
			throw new WebApplicationException(404);
		}
		return value;
	}

	/**
	 * Pairs the arguments in order as key, value; LinkedHashMap keeps that order. An odd count
	 * throws ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Map<?, ?> map(Object... keysAndValues) {
		Map<Object, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}
}
