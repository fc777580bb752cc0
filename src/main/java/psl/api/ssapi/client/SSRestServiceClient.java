/*
 * Calls a remote REST booking service through Jersey 1.x, signing each request with OAuth 1.0
 * HMAC-SHA1 using a consumer key and secret. One shared instance holds a single WebResource rooted
 * at the base path. Each method appends an endpoint segment, adds query parameters or a JSON body,
 * and unmarshals the reply into a model type. Blocking returns a key that is later passed to
 * bookTicket or cancelBlockedTicket, while the other methods look up cities, trips, boarding
 * points, tickets and cancellation data.
 */
package psl.api.ssapi.client;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.filter.LoggingFilter;
import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.sun.jersey.oauth.client.OAuthClientFilter;
import com.sun.jersey.oauth.signature.OAuthParameters;
import com.sun.jersey.oauth.signature.OAuthSecrets;

import javax.ws.rs.core.MultivaluedMap;

import psl.api.ssapi.SSWebService;
import psl.api.ssapi.model.AvailableTripList;
import psl.api.ssapi.model.BlockRequest;
import psl.api.ssapi.model.BoardingPoint;
import psl.api.ssapi.model.CancellationData;
import psl.api.ssapi.model.CancellationRequest;
import psl.api.ssapi.model.CancellationResponse;
import psl.api.ssapi.model.City;
import psl.api.ssapi.model.CityList;
import psl.api.ssapi.model.DateParameter;
import psl.api.ssapi.model.Ticket;
import psl.api.ssapi.model.TripDetails;

public class SSRestServiceClient implements SSWebService {

	// This API uses OAuth to authenticate the calling application
	private static final String OAUTH_VERSION = "1.0";

	/**
	 * Created lazily by getInstance under the class lock and never replaced afterwards.
	 */
	private static SSRestServiceClient client;

	/**
	 * Root resource shared by all calls; each method derives its endpoint from it, so the OAuth
	 * and logging filters apply to every request.
	 */
	private final WebResource webResource;

	private SSRestServiceClient(String basePath, String consumerKey,
			String consumerSecret) {
		// No token or token secret is set, so requests are signed with the consumer credentials
		// alone.
		OAuthParameters params = new OAuthParameters().signatureMethod(
				"HMAC-SHA1").consumerKey(consumerKey).version(OAUTH_VERSION);
		OAuthSecrets secrets = new OAuthSecrets()
				.consumerSecret(consumerSecret);
		Client reqClient = Client.create();
		OAuthClientFilter filter = new OAuthClientFilter(
				reqClient.getProviders(), params, secrets);
		reqClient.addFilter(filter);
		reqClient.addFilter(new LoggingFilter());
		webResource = reqClient.resource(basePath);
	}

	/**
	 * Only the first call's arguments take effect; later calls return the existing instance
	 * whatever base path or credentials they pass, and synchronized keeps two threads from each
	 * building a client.
	 */
	public synchronized static SSRestServiceClient getInstance(
			String basePath, String consumerKey, String consumerSecret) {
		if (client == null) {
			client = new SSRestServiceClient(basePath, consumerKey,
					consumerSecret);
		}
		return client;
	}

	public City dummyMethod(City city) {
		City response = webResource.path("dummy").post(City.class, city);
		return response;
	}

	public CityList getAllSources() {
		CityList response = webResource.path("sources").get(CityList.class);
		return response;
	}

	public CityList getAllDestinations(Long sourceId) {
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		// A null sourceId throws NullPointerException here before any request is sent; the same
		// holds for the other Long parameters below.
		queryParams.add("source", sourceId.toString());
		CityList response = webResource.queryParams(queryParams)
				.path("destinations").get(CityList.class);
		return response;
	}

	public AvailableTripList getAvailableTrips(Long sourceId,
			Long destinationId, DateParameter doj) {
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("source", sourceId.toString());
		queryParams.add("destination", destinationId.toString());
		// The date travels as whatever DateParameter.toString produces, so its format is set by
		// that class.
		queryParams.add("doj", doj.toString());
		AvailableTripList response = webResource.queryParams(queryParams)
				.path("availabletrips").get(AvailableTripList.class);
		return response;
	}

	public TripDetails getTripDetails(Long tripId) {
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("id", tripId.toString());
		TripDetails response = webResource.queryParams(queryParams)
				.path("tripdetails").get(TripDetails.class);
		return response;
	}

	public String blockTicket(BlockRequest blockRequest) {
		// The block request is sent as a JSON body and the response text is returned unparsed;
		// callers use it as the key for bookTicket or cancelBlockedTicket.
		String response = webResource.path("blockTicket")
				.type("application/json")
				.post(String.class, blockRequest);
		return response;
	}

	public void cancelBlockedTicket(String blockKey) {
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("blockKey", blockKey);
		// post() with no response type reads nothing back, so this method returns no result to the
		// caller.
		webResource.queryParams(queryParams).path("cancelblockedticket").post();
	}

	public String bookTicket(String blockKey) {
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("blockKey", blockKey);
		// The block key travels in the query string and the request has no body.
		String response = webResource.queryParams(queryParams)
				.path("bookticket").post(String.class);
		return response;
	}

	public Ticket getTicket(String tin) {
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("tin", tin);
		Ticket response = webResource.queryParams(queryParams).path("ticket")
				.get(Ticket.class);
		return response;
	}

	public CancellationData getCancellationData(String tin) {
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("tin", tin);
		CancellationData response = webResource.queryParams(queryParams)
				.path("cancellationdata").get(CancellationData.class);
		return response;
	}

	public CancellationResponse cancelTicket(CancellationRequest request) {
		// Unlike the lookups, this sends its argument as JSON and parses a typed
		// CancellationResponse.
		CancellationResponse response = webResource.path("cancelticket")
				.type("application/json")
				.post(CancellationResponse.class, request);
		return response;
	}

	public BoardingPoint getBoardingPoint(Long bpid) {
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("id", bpid.toString());
		BoardingPoint response = webResource.queryParams(queryParams)
				.path("boardingPoint").get(BoardingPoint.class);
		return response;
	}
}
