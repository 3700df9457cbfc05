// Stand-in for the host's RPC core: a call and its result, each with metadata.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed class RpcMessage {
  data class CallRequest(val meta: Map<String, JsonElement>) : RpcMessage()

  data class CallResult(val meta: Map<String, JsonElement>) : RpcMessage()
}
