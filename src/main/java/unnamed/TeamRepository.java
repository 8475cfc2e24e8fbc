/*
 * Loads league and team data for sport pages and publishes each JSON answer through its own
 * MutableLiveData. Each load method builds a key from the sport, league and season (plus page and
 * page size for match lists) and looks it up in a static LinkedHashMap shared by all instances. On
 * a hit it sets the LiveData at once; on a miss it starts a suspend loader through
 * BaseViewModel.launch, passing a RequestAction and the key. Static helpers turn raw JSON into
 * typed values, reading missing or malformed fields as 0 or an empty string.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.dorvetor.qyty.data.DataCacheKey;
import com.dorvetor.qyty.data.HotLeagueItem;
import com.dorvetor.qyty.data.LeagueMatchesCacheKey;
import com.dorvetor.qyty.data.SquadPlayer;
import com.dorvetor.tybase.vm.BaseViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class TeamRepository extends BaseViewModel {

    public final MutableLiveData sharedState = new MutableLiveData();
    public final MutableLiveData basketballDetailState;
    public final MutableLiveData<JsonElement> footballDetailState;
    public final MutableLiveData basketballDataState;
    public final MutableLiveData footballDataState;
    public final MutableLiveData teamSquadUi;
    public final MutableLiveData teamBasicUi;
    public final MutableLiveData teamMatchesUi;
    /**
     * Both the football and the basketball match loads set this on a cache hit, so a later load of
     * either sport replaces the value observers last saw.
     */
    public final MutableLiveData leagueMatchesState;
    public final MutableLiveData<java.util.Map<String, JsonElement>> matchDetailsState;
    public final MutableLiveData overviewState;

    public static List cachedList;

    static {
        ArrayUtils2.setOf(new Integer[]{1, 110, 308});
    }

    /**
     * These maps are static, so entries outlive any one TeamRepository and are visible to every
     * instance; nothing in this class removes entries, and lookups depend on the key classes'
     * equals and hashCode.
     */
    public static final LinkedHashMap<DataCacheKey, JsonElement> footballDetailCache = new LinkedHashMap<>();
    /**
     * Holds both sports: loadBasketballData keys it with "basketball" and loadFootballSummary with
     * "football", so the sport string in the key is what keeps their entries apart.
     */
    public static final LinkedHashMap<DataCacheKey, JsonElement> dataCache = new LinkedHashMap<>();
    public static final LinkedHashMap<DataCacheKey, JsonElement> footballDataCache = new LinkedHashMap<>();
    /**
     * Keyed by all five LeagueMatchesCacheKey arguments (sport, league, season, page 1 and page
     * size), so the same league fetched with a different page size gets a separate entry.
     */
    public static final LinkedHashMap<LeagueMatchesCacheKey, JsonElement> leagueMatchesCache = new LinkedHashMap<>();
    /** Standings answers by sport, competition and season: the same map as footballDetailCache. */
    public static final LinkedHashMap<DataCacheKey, JsonElement> standingsCache = footballDetailCache;
    public static final LinkedHashMap basicCache = new LinkedHashMap<>();
    public static final LinkedHashMap squadCache = new LinkedHashMap<>();
    public static final LinkedHashMap overviewCache = new LinkedHashMap<>();
    public static final LinkedHashMap teamMatchesCache = new LinkedHashMap<>();
    public static final LinkedHashMap<String, JsonElement> matchDetailsCache = new LinkedHashMap<>();

    public TeamRepository() {
        new MutableLiveData();
        basketballDetailState = new MutableLiveData();
        footballDetailState = new MutableLiveData<>();
        basketballDataState = new MutableLiveData();
        footballDataState = new MutableLiveData();
        teamSquadUi = new MutableLiveData();
        teamBasicUi = new MutableLiveData();
        teamMatchesUi = new MutableLiveData();
        leagueMatchesState = new MutableLiveData();
        matchDetailsState = new MutableLiveData<>();
        overviewState = new MutableLiveData();
    }

    /** Returns whether the element holds a non-empty "results" object. */
    public static final boolean hasResults(TeamRepository viewModel, JsonElement element) {
        if (element != null) {
            JsonElement resultsElement = JsonElementKt.getJsonObject(element).get("results");
            if (resultsElement != null) {
                JsonObject results = JsonElementKt.getJsonObject(resultsElement);
                if (results != null) {
                    return !results.isEmpty();
                }
            }
        }
        return false;
    }

    /**
     * Keeps array order and drops each item that is not a JSON object, so the result can be
     * shorter than the input; non-array input, including null, yields EmptyList.INSTANCE. Fields
     * go through longField, intField and stringField, so a player with missing or unreadable
     * fields is still kept, with 0 or "" in those slots.
     */
    public static final List parseSquadPlayers(TeamRepository viewModel, JsonElement element) {
        JsonArray array;
        if (element instanceof JsonArray) {
            array = (JsonArray) element;
        } else {
            array = null;
        }
        if (array == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList<SquadPlayer> list = new ArrayList<>();
        for (JsonElement item : array) {
            JsonObject object;
            if (item instanceof JsonObject) {
                object = (JsonObject) item;
            } else {
                object = null;
            }
            SquadPlayer player;
            if (object == null) {
                player = null;
            } else {
                // Argument order must match the SquadPlayer constructor: id and updated_at are
                // read as long, the other numeric fields as int, and the rest as trimmed strings.
                player = new SquadPlayer(longField(object, "id"), intField(object, "team_id"),
                        intField(object, "player_id"), stringField(object, "name"), stringField(object, "logo"),
                        stringField(object, "nationality"), stringField(object, "nationality_logo"),
                        stringField(object, "birthday"), intField(object, "height"), intField(object, "weight"),
                        intField(object, "position"), intField(object, "shirt_number"),
                        intField(object, "preferred_foot"), stringField(object, "market_value"),
                        stringField(object, "market_value_currency"), stringField(object, "contract_until"),
                        longField(object, "updated_at"));
            }
            if (player != null) {
                list.add(player);
            }
        }
        return list;
    }

    public static List getHotLeagues() {
        // Builds a new list on each call of six HotLeagueItem entries in the order written, every
        // one with the sport "football".
        return ArrayUtils.listOf(new HotLeagueItem[]{new HotLeagueItem("\u82f1\u8d85", 82, "football"),
                new HotLeagueItem("\u897f\u7532", 120, "football"), new HotLeagueItem("\u5fb7\u7532", 129, "football"),
                new HotLeagueItem("\u610f\u7532", 108, "football"), new HotLeagueItem("\u6cd5\u7532", 142, "football"),
                new HotLeagueItem("\u4e2d\u8d85", 542, "football")});
    }

    /** Reads an int field, also accepting numbers written as strings; 0 when absent or invalid. */
    public static int intField(JsonObject object, String name) {
        // Tries getIntOrNull first, then NumberParser.toIntOrNull on the primitive's text. A JSON
        // null has null content and so yields 0, the same as a missing key; an object or array
        // value makes getJsonPrimitive throw IllegalArgumentException.
        JsonElement element = object.get(name);
        if (element != null) {
            JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(element);
            if (primitive != null) {
                Integer value = JsonElementKt.getIntOrNull(primitive);
                if (value != null) {
                    return value;
                }
                String content = JsonElementKt.getContentOrNull(primitive);
                Integer parsed;
                if (content != null) {
                    parsed = NumberParser.toIntOrNull(10, content);
                } else {
                    parsed = null;
                }
                if (parsed != null) {
                    return parsed;
                }
            }
        }
        return 0;
    }

    /** Reads a long field, also accepting numbers written as strings; 0 when absent or invalid. */
    public static long longField(JsonObject object, String name) {
        // Same two-step read as intField but for long, so an id beyond int range such as
        // 3000000000 comes through intact; object or array values throw from getJsonPrimitive.
        JsonElement element = object.get(name);
        if (element != null) {
            JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(element);
            if (primitive != null) {
                Long value = JsonElementKt.getLongOrNull(primitive);
                if (value != null) {
                    return value;
                }
                String content = JsonElementKt.getContentOrNull(primitive);
                Long parsed;
                if (content != null) {
                    parsed = NumberParser.toLongOrNull(content);
                } else {
                    parsed = null;
                }
                if (parsed != null) {
                    return parsed;
                }
            }
        }
        return 0L;
    }

    /** Reads a trimmed string field; empty when absent or null. */
    public static String stringField(JsonObject object, String name) {
        // Any non-null primitive returns its text, so a number 7 becomes "7" and true becomes
        // "true"; an object or array value throws from getJsonPrimitive.
        JsonElement element = object.get(name);
        JsonPrimitive primitive;
        String content;
        String value;
        if (element != null && (primitive = JsonElementKt.getJsonPrimitive(element)) != null
                && (content = JsonElementKt.getContentOrNull(primitive)) != null) {
            value = StringUtils.trim(content).toString();
        } else {
            value = null;
        }
        return value == null ? "" : value;
    }

    /** The standings answer of the page's competition and season (footballDetailState, for both sports). */
    public final MutableLiveData<JsonElement> getStandingsData() {
        return footballDetailState;
    }

    /** The basketball league's games from which the playoff series are built. */
    public final MutableLiveData getPlayoffSeriesData() {
        return leagueMatchesState;
    }

    public final void onStandingsError(Throwable error) {
        // Builds the same RequestAction(this, 4) that loadFootballDetail hands to launch, and
        // invokes it directly with the given error.
        new RequestAction(this, 4).invoke(error);
    }

    public final void loadSportStandings(int leagueId, int season) {
        loadFootballDetail(leagueId, season);
    }

    /** Playoff series are read from the season's games; an empty or failed load leaves the bracket empty. */
    public final void loadPlayoffSeries(int leagueId, int season) {
        loadBasketballLeagueMatches(leagueId, season);
    }

    /**
     * A hit in footballDetailCache, the same map as standingsCache, publishes synchronously via
     * setValue, which LiveData permits only on the main thread. A miss launches
     * loadFootballStandings with the key, league and season. Nothing here tracks loads in flight,
     * so repeated calls before the first finishes each launch a request.
     */
    public final void loadFootballDetail(int leagueId, int season) {
        DataCacheKey cacheKey = new DataCacheKey("football", leagueId, season);
        JsonElement cached = footballDetailCache.get(cacheKey);
        if (cached != null) {
            footballDetailState.setValue(cached);
        } else {
            launch(false, new RequestAction(this, 4), (scope, cont) -> FootballStandingsLoaderKt.loadFootballStandings(this, scope, cacheKey, leagueId, season, cont));
        }
    }

    /**
     * Reads the "basketball" entry of the shared dataCache; a miss launches
     * basketballStatsFetching with RequestAction code 11 and the same key.
     */
    public final void loadBasketballData(int leagueId, int season) {
        DataCacheKey cacheKey = new DataCacheKey("basketball", leagueId, season);
        JsonElement cached = dataCache.get(cacheKey);
        if (cached != null) {
            basketballDataState.setValue(cached);
        } else {
            launch(false, new RequestAction(this, 11), (scope, cont) -> BasketballStatsFetcherKt.basketballStatsFetching(scope, this, leagueId, season, cacheKey, cont));
        }
    }

    public final void loadFootballSummary(int leagueId, int season) {
        DataCacheKey cacheKey = new DataCacheKey("football", leagueId, season);
        JsonElement cached = dataCache.get(cacheKey);
        if (cached != null) {
            basketballDataState.setValue(cached);
        } else {
            launch(false, new RequestAction(this, 12), (scope, cont) -> LoadFootballStatsCoroutineKt.loadFootballStats(scope, this, leagueId, season, cacheKey, cont));
        }
    }

    /**
     * Uses its own footballDataCache, so it shares no entries with dataCache even for the same
     * league and season; a miss launches bracketFetch with RequestAction code 13.
     */
    public final void loadFootballData(int leagueId, int season) {
        DataCacheKey cacheKey = new DataCacheKey("football", leagueId, season);
        JsonElement cached = footballDataCache.get(cacheKey);
        if (cached != null) {
            footballDataState.setValue(cached);
        } else {
            launch(false, new RequestAction(this, 13), (scope, cont) -> BracketFetchSuspendKt.bracketFetch(this, scope, leagueId, season, cacheKey, cont));
        }
    }

    public final void loadFootballLeagueMatches(int leagueId, int pageSize, int season) {
        // Always asks for page 1, and pageSize is part of the key, so league 7 in season 5 with
        // size 20 and with size 50 are cached and fetched separately.
        LeagueMatchesCacheKey cacheKey = new LeagueMatchesCacheKey("football", leagueId, season, 1, pageSize);
        JsonElement cached = leagueMatchesCache.get(cacheKey);
        if (cached != null) {
            leagueMatchesState.setValue(cached);
        } else {
            launch(false, new RequestAction(this, 14), (scope, cont) -> FetchLeagueMatchesCoroutineKt.fetchLeagueMatches(scope, cacheKey, this, leagueId, 1, pageSize, season, cont));
        }
    }

    // Basketball league matches are requested as one page of up to 1000 entries.
    public final void loadBasketballLeagueMatches(int leagueId, int season) {
        // The fixed page 1 and size 1000 make every basketball load for one league and season hit
        // the same entry, kept apart from football entries by the sport string.
        LeagueMatchesCacheKey cacheKey = new LeagueMatchesCacheKey("basketball", leagueId, season, 1, 1000);
        JsonElement cached = leagueMatchesCache.get(cacheKey);
        if (cached != null) {
            leagueMatchesState.setValue(cached);
        } else {
            // Unlike the football path, which calls fetchLeagueMatches directly, this builds a
            // FetchLeagueMatches object with the same arguments and invokes it with the coroutine
            // scope and continuation.
            launch(false, new RequestAction(this, 3), (scope, cont) -> new FetchLeagueMatches(cacheKey, this, leagueId, 1, 1000, season).invoke(scope, cont));
        }
    }
}
