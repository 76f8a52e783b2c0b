package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A conversation screen (conversation_nav); its conversation id and participants come in ds_context.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    /**
     * The scripts the screens run: sending a message, marking one read, and on the details screen
     * on a participant and on renaming the chat.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Actions implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("participant_interactions")
        public AppScriptInfo participantInteractions;
        @JsonProperty("rename_chat_room")
        public AppScriptInfo renameChatRoom;
        @JsonProperty("send_button")
        public AppScriptInfo sendButton;
        @JsonProperty("mark_message_as_read")
        public AppScriptInfo markMessageAsRead;

        public AppScriptInfo getParticipantInteractions() {
            return participantInteractions;
        }

        public AppScriptInfo getRenameChatRoom() {
            return renameChatRoom;
        }
    }

    /** A conversation's details as the conversation endpoint answers them (decoded through its type references). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ConversationDetails implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("chat_name")
        public String chatName;
        @JsonProperty("participants")
        private List<ParticipantDetails> participants = new ArrayList<>();

        public List<ParticipantDetails> getParticipants() {
            return participants;
        }
    }

    /** A member of the conversation as its details list them (the details screen's rows). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ParticipantDetails implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("pid")
        public Object pid;
        @JsonProperty("full_name")
        public String fullName = "";
        @JsonProperty("description")
        public String description;
        @JsonProperty("image_url")
        public String imageUrl;
    }

    /** The details screen's doc: its data source answers the ConversationDetails. */
    @JsonProperty("details")
    private NavDoc details;
    @JsonProperty("max_users")
    private Integer maxUsers;
    @JsonProperty("admin_pids")
    private List<String> adminPidList = new ArrayList<>();

    public NavDoc getDetails() {
        return details;
    }

    public Integer getMaxUsers() {
        return maxUsers;
    }

    public List<String> getAdminPidList() {
        return adminPidList == null ? new ArrayList<>() : adminPidList;
    }

    @JsonProperty("actions")
    private Actions actions = new Actions();
    @JsonProperty("chat_name")
    private String chatName;
    @JsonProperty("enable_video_calls")
    private Boolean enableVideoCalls;

    public Actions getActions() {
        return actions;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public Boolean getEnableVideoCalls() {
        return enableVideoCalls;
    }
}
