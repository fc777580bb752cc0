/*
 * Declares the operations of a trip-booking web service, from city and trip lookup through
 * blocking, booking and cancelling seats.
 */
package psl.api.ssapi;

import psl.api.ssapi.model.*;

public interface SSWebService {

	City dummyMethod(City city);

	CityList getAllSources();

	CityList getAllDestinations(Long sourceId);

	AvailableTripList getAvailableTrips(Long sourceId, Long destinationId,
			DateParameter doj);

	TripDetails getTripDetails(Long tripId);

	/**
	 * The returned key is what bookTicket or cancelBlockedTicket takes, and bookTicket returns the
	 * tin used by the ticket and cancellation calls.
	 */
	String blockTicket(BlockRequest blockRequest);

	void cancelBlockedTicket(String blockKey);

	String bookTicket(String blockKey);

	Ticket getTicket(String tin);

	CancellationData getCancellationData(String tin);

	CancellationResponse cancelTicket(CancellationRequest request);

	BoardingPoint getBoardingPoint(Long bpid);
}
