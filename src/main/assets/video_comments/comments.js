// The comment list of a page (video_comments/hb_comment.html, live1.html; detail_news/001.html with its own setBody
// and commentHtml): setBody asks the bridge "java" for a page of comments, renderComment (or renderCommentReply)
// shows java.getComments(), commentPraised and setCommentTop show a comment's new like count.
function esc(s) {
    var d = document.createElement('div');
    d.textContent = s == null ? '' : String(s);
    return d.innerHTML;
}

function setBody() {
    java.getCommentRequest(1, 20, '0');
}

function commentHtml(c) {
    var html = '<div class="item" id="comment' + esc(c.id) + '"><b>' + esc(c.memberName) + '</b> '
        + '<span onclick="java.clickReComment(\'' + esc(c.id) + '\')">' + esc(c.comment) + '</span>'
        + '<div class="info">' + esc(c.createdTime) + ' <span onclick="java.addCommentTop(\'' + esc(c.id) + '\')">赞 <i>'
        + (c.topCount || 0) + '</i></span></div>';
    var childs = c.childs || [];
    for (var i = 0; i < childs.length; i++) {
        html += '<div class="reply">' + esc(childs[i].comment) + '</div>';
    }
    return html + '</div>';
}

function renderComment() {
    var data = JSON.parse(java.getComments() || '{}');
    var list = data.list || [];
    var html = '';
    for (var i = 0; i < list.length; i++) {
        html += commentHtml(list[i]);
    }
    document.getElementById('comments').innerHTML = html || '<div class="info">暂无评论</div>';
}

function renderCommentReply() {
    renderComment();
}

function commentPraised(commentId, topCount) {
    var c = document.getElementById('comment' + commentId);
    if (c) {
        c.getElementsByTagName('i')[0].innerHTML = topCount;
    }
}

function setCommentTop(commentId, topCount) {
    commentPraised(commentId, topCount);
}
