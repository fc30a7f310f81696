/*
 * Checks SocketMessage parsing and request serialisation without any server. Frames are built by
 * hand as eight header bytes followed by a JSON envelope. Parsing must read past the header, pull
 * out the callback id, and keep the nested data and event objects as JSON text. Requests are
 * checked through toJson, which must put the id under "_", the method name under "method" and the
 * fields under "data".
 */
package com.lanmenia.backend_api.socket

import com.lanmenia.backend_api.generated.socket.routes.select.ListItemSelect
import com.lanmenia.backend_api.generated.socket.routes.struct.Coord
import com.lanmenia.backend_api.generated.socket.struct.LoginData
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LoginRequest
import unnamed.ReportRequest
import unnamed.TrackHistoryRequest

/** The wire format: frames of 8 header bytes and a JSON envelope; requests as {"_", "method", "data"}. */
@RunWith(RobolectricTestRunner::class)
class SocketProtocolTest {
    /**
     * Every header byte is 9, so any header byte that leaked into the JSON text would make parsing
     * fail.
     */
    private fun frame(json: String) = SocketMessage(Buffer().write(ByteArray(8) { 9 }).writeUtf8(json).readByteString())

    @Test
    fun framesSkipTheHeaderAndKeepNestedJsonAsText() {
        val message = frame("""{"_":7,"data":{"_t":1140,"items":[]},"event":null}""")
        // data comes back as a string, so it is parsed again to read _t.
        val response = message.parse(message.text)!!
        assertEquals(7, response.callbackId)
        assertEquals(1140, JSONObject(response.data!!).getInt("_t"))
        assertNull(response.event)

        // A frame with no "_" gets callbackId -1, and its event object is kept as text.
        val event = frame("""{"event":{"_t":1101,"cid":3}}""").let { it.parse(it.text)!! }
        assertEquals(-1, event.callbackId)
        assertEquals(3, JSONObject(event.event!!).getInt("cid"))
    }

    @Test
    fun requestsCarryTheirIdMethodAndParameters() {
        // sw is left as an empty Coord; only ne's values are checked.
        val paths = TrackHistoryRequest().apply {
            callbackId = 12; dateFrom = "a"; dateTo = "b"; ne = Coord().apply { lat = 1f; lng = 2f }; sw = Coord()
        }.toJson()
        assertEquals(12, paths.getInt("_"))
        assertEquals("socket.routes.getInBounds", paths.getString("method"))
        assertEquals(2.0, paths.getJSONObject("data").getJSONObject("ne").getDouble("lng"), 0.0)

        // select serialises the built ListItemSelect as the first element of an array, named by
        // its type.
        val list = ReportRequest().apply { select(ListItemSelect().build()) }.toJson()
        assertEquals("socket.routes.ListItem", list.getJSONObject("data").getJSONArray("select").getJSONObject(0).getString("type"))

        // A login with no callbackId set sends -1 as its id.
        val login = LoginRequest().apply { loginData = LoginData(JSONObject("""{"token":"t1"}""")); enabled = true }.toJson()
        assertEquals("t1", login.getJSONObject("data").getJSONObject("loginData").getString("token"))
        assertEquals(-1, login.getInt("_"))
    }
}
