package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** The users of a project's session, whom this side follows ([lead]) and who follows it ([followersList]). */
abstract class UserManager(val project: Project) : LifetimedService() {
  private val myConnectableUsers = ViewableMap<RdUserId, ConnectableUser>()

  val connectableUsers: IViewableMap<RdUserId, ConnectableUser>
    get() = myConnectableUsers

  val followersList = ViewableList<RdUserModel>()

  /** Who follows this side: [followersList], to advise. */
  val followers: ViewableList<RdUserModel>
    get() = followersList

  /** This side's own user, once registered. */
  val me: IProperty<RdUserModel?> = Property(null)

  protected val leadProperty: IProperty<RdUserModel?> = Property(null)

  val lead: IPropertyView<RdUserModel?>
    get() = leadProperty

  /** The lead before the last change of following. */
  var recentLead: IPropertyView<RdUserModel?> = Property(null)
    protected set

  protected val sessionEnabledProperty: IProperty<Boolean> = Property(false)

  val sessionEnabled: IPropertyView<Boolean>
    get() = sessionEnabledProperty

  /** Registers [user] while [lifetime] lasts; the user whose id is the local client's is [me]. */
  fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    myConnectableUsers[user.userId] = ConnectableUser(user, Property(true))
    if (user.userId.clientIdValue == ClientId.localId.value) me.set(user)
    lifetime.onTermination {
      myConnectableUsers.remove(user.userId)
      if (me.value == user) me.set(null)
    }
  }

  abstract fun jumpTo(user: RdUserModel)

  abstract fun startFollowing(user: RdUserModel)

  abstract fun stopFollowing()

  abstract fun requestFollowing(user: RdUserModel, force: Boolean)

  abstract fun requestStopFollowing(user: RdUserModel)

  abstract fun getUserById(id: RdUserId): RdUserModel?

  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  open val cwmActionsAllowed: Boolean
    get() = true

  /** The actions offered on [user]; the base offers none of its own. */
  open fun createUserActions(user: RdUserModel): List<AnAction> = emptyList()

  companion object {
    @JvmStatic
    fun getInstance(project: Project): UserManager = project.getService(UserManager::class.java)
  }
}
